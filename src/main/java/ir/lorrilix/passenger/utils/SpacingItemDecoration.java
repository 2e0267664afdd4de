/*
 * Adds horizontal spacing around RecyclerView items: startSpacing before the first item,
 * endSpacing after the last and middleSpacing on the inner sides, with left and right swapped when
 * AppUtils.isRtl() is true. Values are used as pixels exactly as given.
 */
package ir.lorrilix.passenger.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.utils.AppUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int startSpacing, endSpacing, middleSpacing;

    public SpacingItemDecoration(int startSpacing, int endSpacing, int middleSpacing) {
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.middleSpacing = middleSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // A single item is both first and last, so it is checked first and gets both outer
        // spacings.
        if (parent.getAdapter() != null && parent.getAdapter().getItemCount() == 1) {
            outRect.left = AppUtils.isRtl() ? endSpacing : startSpacing;
            outRect.right = AppUtils.isRtl() ? startSpacing : endSpacing;
        } else if (itemPosition == 0) {
            // Example in LTR with start 16, end 8 and middle 4: the first item gets 16 left and 4
            // right, middle items 4 and 4, and the last 4 left and 8 right, so neighbours sit 8
            // apart.
            if (AppUtils.isRtl()) {
                outRect.left = middleSpacing;
                outRect.right = startSpacing;
            } else {
                outRect.right = middleSpacing;
                outRect.left = startSpacing;
            }
        } else if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) {
            // Needs the adapter's count to find the last item; without an adapter, items other
            // than the first get middle spacing.
            if (AppUtils.isRtl()) {
                outRect.left = endSpacing;
                outRect.right = middleSpacing;
            } else {
                outRect.right = endSpacing;
                outRect.left = middleSpacing;
            }
        } else {
            // Inner items get middleSpacing on both sides, so the gap between two of them is twice
            // middleSpacing.
            outRect.left = middleSpacing;
            outRect.right = middleSpacing;
        }
    }
}
