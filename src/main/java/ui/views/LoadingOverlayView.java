/*
 * Shows a centred spinner on a white background that fills all the space its parent gives it. The
 * constructor creates and styles the RadialProgressView but does not add it. layoutProgress
 * attaches it and should run once, since adding the same child again throws.
 */
package ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ir.lorrilix.passenger.utils.Components.RadialProgressView;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

public class LoadingOverlayView
    extends ForegroundLayout {
    public RadialProgressView progressView;

    public LoadingOverlayView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        createProgressView();
    }

    private void createProgressView() {
        // This guard keeps the first spinner if the method is called again.
        if (this.progressView != null)
            return;

        this.progressView = new RadialProgressView(this.getContext());
        this.progressView.setClickable(true);
        this.progressView.setFill(false);
        this.progressView.setProgressColor(0xFF545454);
        // The spinner is sized to AppUtils.progressSize - 15, while the row it sits in is
        // progressSize tall, so it is drawn smaller than its row.
        this.progressView.setSize(AppUtils.progressSize - 15);
        this.progressView.setStrokeSize(4);
        this.progressView.setUseCenter(false);
        this.progressView.setTranslationZ(AppUtils.dp(3f));
    }

    public View layoutProgress(Object... options) {
        this.addView(this.progressView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             AppUtils.progressSize,
                                                                             Gravity.CENTER));
        return this;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both dimensions take the parent's offered size exactly, so the overlay covers the whole
        // area given to it, whatever its own layout params say.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
