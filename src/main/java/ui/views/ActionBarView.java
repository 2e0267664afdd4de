/*
 * Builds a fixed-height top bar on a ForegroundLayout: a back icon, a one-line centred title and a
 * faint bottom divider. The constructor creates the three children but adds none of them.
 * layoutViews must then be called once to attach them with their gravities and set the title text.
 * onMeasure pins the bar's height whatever the parent offers.
 */
package ui.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ir.lorrilix.passenger.utils.BoldTextView;

import app.resources.ColorResources;
import app.resources.DimenResources;
import app.resources.DrawableResources;
import app.resources.ViewIds;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

public class ActionBarView
    extends ForegroundLayout {
    public AppCompatImageView backButton;

    public BoldTextView titleView;

    public View dividerView;

    public ActionBarView(Context context) {
        super(context);
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), ColorResources.primaryColor));
        createBackButton();
        createTitle();
        createDivider();
    }

    public final void createBackButton() {
        // Each create method returns early when its view already exists, so repeat calls keep the
        // first instance and its settings.
        if (this.backButton != null)
            return;

        this.backButton = new AppCompatImageView(this.getContext());
        backButton.setImageResource(DrawableResources.ic_back);
        // The icon gets a half turn only when the layout is not right-to-left, so one drawable
        // serves both directions.
        backButton.setRotation(AppUtils.isRtl() ? 0f : 180f);
        backButton.setBackgroundResource(AppUtils.getSelectorBackground());
        ViewCompat.setPaddingRelative(backButton, AppUtils.dp(15f), AppUtils.dp(0f), AppUtils.dp(15f), AppUtils.dp(0f));
        backButton.setClickable(true);
        backButton.setFocusable(true);
        backButton.setId(ViewIds.ab_back_btn);
    }

    public final void createDivider() {
        if (this.dividerView != null)
            return;

        this.dividerView = new View(getContext());
        this.dividerView.setBackgroundColor(ContextCompat.getColor(this.getContext(), ColorResources.textDarkColor));
        // At 0.12 alpha the dark text colour shows only as a faint line.
        this.dividerView.setAlpha(0.12f);
        this.dividerView.setId(ViewIds.action_bar_line);
    }

    public final void createTitle() {
        if (this.titleView != null)
            return;

        this.titleView = new BoldTextView(this.getContext(), true, false);
        // Pixels, so the pixel size read from resources is not scaled a second time.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenResources.font_18));
        this.titleView.setTextColor(ContextCompat.getColor(this.getContext(), ColorResources.primaryTextColor));
        this.titleView.setMaxLines(1);
        this.titleView.setGravity(Gravity.CENTER);
    }

    /**
     * Adds the created views; the first option is the title text.
     */
    public View layoutViews(Object... options) {
        // Call this once, because re-adding a child that already has this view as parent throws
        // IllegalStateException. The back button sits on the right under RTL and on the left
        // otherwise, and spans the full bar height.
        if (this.backButton != null)
            this.addView(backButton, LayoutParamsUtils.createMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                AppUtils.isRtl() ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.LEFT | Gravity.CENTER_VERTICAL,
                                                                                0, 0, 0, 0));

        if (this.titleView != null) {
            this.addView(titleView, LayoutParamsUtils.createMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER,
                                                                               0, 0, 0, 0));
            // options[0] must exist and be a String whenever the title exists. An empty array
            // throws ArrayIndexOutOfBoundsException, and any other type throws ClassCastException.
            this.titleView.setText((String)options[0]);
        }

        // Because it is added last, the divider draws above the other children along the bottom
        // edge.
        if (this.dividerView != null)
            this.addView(dividerView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                1, Gravity.BOTTOM));
        return this;
    }

    public AppCompatImageView getBackButton() {
        return this.backButton;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Width is exactly the size the parent offered, whatever its mode, and height is always
        // AppUtils.dp(56f). Example: a parent offering AT_MOST 1080 gets a bar exactly 1080 wide.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(AppUtils.dp(56f), MeasureSpec.EXACTLY));
    }
}
