/*
 * Wraps a RecyclerView.LayoutManager and forwards view attach, detach, recycle, measure and scroll
 * calls to it, so layout logic can work through one object. A few helpers combine several calls:
 * one fetches a view from the recycler, adds it and measures it in a single step, and others add
 * margins to decorated sizes.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutHelper {

    public RecyclerView.LayoutManager layoutManager;

    /**
     * The layout manager is fixed at construction, and every forwarding method here dereferences
     * it.
     */
    public LayoutHelper(RecyclerView.LayoutManager sdk11LayoutManager) {
        layoutManager = sdk11LayoutManager;
    }

    public void attachView(View view) {
        layoutManager.attachView(view);
    }

    public void detachAndScrapAttachedViews(RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapAttachedViews(recycler);
    }

    public void detachAndScrapView(View view, RecyclerView.Recycler recycler) {
        layoutManager.detachAndScrapView(view, recycler);
    }

    public void detachView(View view) {
        layoutManager.detachView(view);
    }

    public View getChildAt(int index) {
        return layoutManager.getChildAt(index);
    }

    public int getChildCount() {
        return layoutManager.getChildCount();
    }

    public int getHeight() {
        return layoutManager.getHeight();
    }

    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    public View addAndMeasureView(int position, RecyclerView.Recycler mRecycler) {
        // The recycler returns a view bound to that adapter position, which is then added as a
        // child and measured with no space already used (0, 0).
        View view = mRecycler.getViewForPosition(position);
        layoutManager.addView(view);
        layoutManager.measureChildWithMargins(view, 0, 0);
        return view;
    }

    public int getDecoratedHeightWithMargins(View view) {
        // Requires MarginLayoutParams; any other params type throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example: a decorated height of 100 with a top margin of 8 and a bottom margin of 8 gives
        // 116.
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    public int getDecoratedWidthWithMargins(View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Horizontal counterpart: the decorated measured width plus the left and right margins.
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    public int getPosition(View view) {
        return layoutManager.getPosition(view);
    }

    public int getWidth() {
        return layoutManager.getWidth();
    }

    public void layoutDecoratedWithMargins(View mFirstV, int left, int top, int right, int bottom) {
        layoutManager.layoutDecoratedWithMargins(mFirstV, left, top, right, bottom);
    }

    public void offsetChildrenHorizontal(int offset) {
        layoutManager.offsetChildrenHorizontal(offset);
    }

    /**
     * Moves all children vertically by <code>offset</code> amount.
     *
     * @param offset Amount of offset
     */
    public void offsetChildrenVertical(int offset) {
        layoutManager.offsetChildrenVertical(offset);
    }

    public void recycleView(View childAt, RecyclerView.Recycler mRecycler) {
        // Calls the recycler directly; the layout manager is not involved.
        mRecycler.recycleView(childAt);
    }

    public void removeAllViews() {
        layoutManager.removeAllViews();
    }

    public void removeAndRecycleAllViews(RecyclerView.Recycler recyclerView) {
        layoutManager.removeAndRecycleAllViews(recyclerView);
    }

    public void requestLayout() {
        layoutManager.requestLayout();
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        layoutManager.startSmoothScroll(smoothScroller);
    }
}
