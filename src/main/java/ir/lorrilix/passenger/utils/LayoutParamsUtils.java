/*
 * Builds FrameLayout and LinearLayout parameters from sizes and margins given in dp, converting
 * each value with AppUtils.dpToPx. toPixels passes negative sizes through unchanged, so
 * MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep their meaning while positive sizes become pixels.
 */
package ir.lorrilix.passenger.utils;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class LayoutParamsUtils {
    /**
     * Width and height go through toPixels, so they may be layout constants; margins are always
     * converted and should not be negative.
     */
    public static FrameLayout.LayoutParams createMarginLayoutParams(int width, float height, int gravity, float marginLeft, float marginTop, float marginRight, float marginBottom) {
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(toPixels(width), toPixels(height), gravity);
        params.setMargins(
                AppUtils.dpToPx(marginLeft),
                AppUtils.dpToPx(marginTop),
                AppUtils.dpToPx(marginRight),
                AppUtils.dpToPx(marginBottom));
        return params;
    }

    public static FrameLayout.LayoutParams createSizedLayoutParams(int width, int height, int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(toPixels(width), toPixels(height), gravity);
        return params;
    }

    /**
     * LinearLayout.LayoutParams is built from size alone here, so gravity is set on its field
     * afterwards.
     */
    public static LinearLayout.LayoutParams createLinearLayoutParams(int width, int height, int gravity, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(toPixels(width), toPixels(height));
        params.gravity = gravity;
        params.setMargins(AppUtils.dpToPx(marginLeft), AppUtils.dpToPx(marginTop), AppUtils.dpToPx(marginRight), AppUtils.dpToPx(marginBottom));
        return params;
    }

    /**
     * Example: -1 stays -1 (MATCH_PARENT), while 10 becomes dpToPx(10), which is 20 on a density-2
     * screen if dpToPx scales by density.
     */
    public static int toPixels(float dp) {
        return (int) (dp < 0 ? dp : AppUtils.dpToPx(dp));
    }
}
