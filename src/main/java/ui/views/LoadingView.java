/*
 * Uses the same spinner setup as LoadingOverlayView, but on a white strip of fixed height instead
 * of the full area. The constructor creates the RadialProgressView, layoutProgress adds it once,
 * and onMeasure sets the height.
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

public class LoadingView
    extends ForegroundLayout {
    public RadialProgressView progressView;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        createProgressView();
    }

    private void createProgressView() {
        if (this.progressView != null)
            return;

        progressView = new RadialProgressView(getContext());
        progressView.setClickable(true);
        progressView.setFill(false);
        progressView.setProgressColor(0xFF545454);
        progressView.setSize(AppUtils.progressSize - 15);
        progressView.setStrokeSize(4);
        progressView.setUseCenter(false);
        progressView.setTranslationZ(AppUtils.dp(3f));
    }

    /**
     * The full-width row, progressSize tall, is centred, so within the fixed height it sits in the
     * vertical middle.
     */
    public View layoutProgress(Object... options) {
        this.addView(progressView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             AppUtils.progressSize,
                                                                             Gravity.CENTER));
        return this;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Height is always AppUtils.dp(65f) and width is exactly what the parent offers,
        // regardless of this view's layout params.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(AppUtils.dp(65f), MeasureSpec.EXACTLY));
    }
}
