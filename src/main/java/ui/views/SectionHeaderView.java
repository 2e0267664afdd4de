/*
 * Draws a header strip whose title and bottom divider live in an inner FrameLayout. The
 * constructor builds that inner frame with both children, and layoutContent must then add it once
 * to this view. updateTitle switches between a ready look (dark text, divider shown) and a pending
 * look (light text, divider gone).
 */
package ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

import app.resources.ColorResources;

import ir.lorrilix.passenger.utils.AppUtils;

public class SectionHeaderView
    extends FrameLayout {
    public BoldTextView titleView;

    public FrameLayout dividerView;

    public FrameLayout contentLayout;

    public SectionHeaderView(Context context) {
        super(context);
        createContent();
    }

    public void updateTitle(boolean ready, String title) {
        // titleView and dividerView are set only by createContent, which the constructor runs.
        // GONE, rather than INVISIBLE, both hides the divider and removes it from layout.
        this.titleView.setText(title);
        this.titleView.setTextColor(getContext().getResources().getColor(ready ? ColorResources.textDarkColor : ColorResources.textLightColor));
        this.dividerView.setVisibility(ready ? VISIBLE : GONE);
    }

    public final void createContent() {
        // This single guard on contentLayout also covers the addView calls below, so the title and
        // divider are added to the inner frame only once.
        if (this.contentLayout != null)
            return;

        this.contentLayout = new FrameLayout(this.getContext());

        // The title and divider must exist before they can be added, so they are created first.
        createTitle();
        createDivider();

        this.contentLayout.addView(this.titleView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                  52, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The 52-high title at the top and the 4-high divider at the bottom together fill the
        // 56-high frame that layoutContent sets.
        this.contentLayout.addView(this.dividerView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                    4, Gravity.BOTTOM));
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width is exactly what the parent offers, and height comes from AppUtils.dp(56f)
        // regardless of the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(AppUtils.dp(56f)), MeasureSpec.EXACTLY));
    }

    public View layoutContent(Object... options) {
        this.addView(contentLayout, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                   56,
                                                                   Gravity.CENTER));
        return this;
    }

    public void createDivider() {
        if (this.dividerView != null)
            return;

        this.dividerView = new FrameLayout(getContext());
        this.dividerView.setBackgroundColor(getContext().getResources().getColor(ColorResources.black));
    }

    public final void createTitle() {
        if (this.titleView != null)
            return;

        this.titleView = new BoldTextView(this.getContext());
        // Given without a unit, 14 is read as scaled pixels.
        this.titleView.setTextSize(14);
        this.titleView.setSingleLine();
        this.titleView.setMaxLines(1);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setTextColor(getContext().getResources().getColor(ColorResources.black));
    }
}
