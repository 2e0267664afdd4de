/*
 * Gives every list item the same offsets on all four sides. The dp values are converted to pixels
 * once, in the constructor.
 */
package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space around every item of a list, given in dp: left, top, right, bottom.
 */
public class OptionsSpacingDecoration extends RecyclerView.ItemDecoration {
    public int left, top, right, bottom;

    public OptionsSpacingDecoration(Context context, int left, int top, int right, int bottom) {
        // Stored values are pixels; applyDimension's result is truncated, so 8dp at density 2.625
        // becomes 21.
        this.left = dp(context, left);
        this.top = dp(context, top);
        this.right = dp(context, right);
        this.bottom = dp(context, bottom);
    }

    public static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items get their own bottom plus the next item's top between them.
        outRect.set(left, top, right, bottom);
    }
}
