/*
 * Abstract FrameLayout base for the views here, holding foreground gravity and padding settings
 * plus an items list. The four getters add each side's foreground padding to the view's ordinary
 * padding.
 */
package ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public abstract class ForegroundLayout
    extends FrameLayout {
    public int foregroundGravity = 8388659;

    public boolean foregroundInPadding = false;

    public int foregroundPaddingLeft = 0;

    public int foregroundPaddingTop = 0;

    public int foregroundPaddingRight = 0;

    public int foregroundPaddingBottom = 0;

    public final ArrayList items = new ArrayList<>(1);

    /**
     * Example: with a bottom padding of 8 and a foregroundPaddingBottom of 4 this returns 12. The
     * other three getters work the same way on their own sides.
     */
    public int getPaddingBottomWithForeground() {
        return getPaddingBottom() + foregroundPaddingBottom;
    }

    public int getPaddingLeftWithForeground() {
        return getPaddingLeft() + foregroundPaddingLeft;
    }

    public int getPaddingRightWithForeground() {
        return getPaddingRight() + foregroundPaddingRight;
    }

    public int getPaddingTopWithForeground() {
        return getPaddingTop() + foregroundPaddingTop;
    }

    public ForegroundLayout(Context context) {
        super(context);
    }

    public ForegroundLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
