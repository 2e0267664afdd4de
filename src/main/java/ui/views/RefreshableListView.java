/*
 * Wraps a vertically laid out RecyclerView in a SwipeRefreshLayout, on a coloured background that
 * fills the parent's area. The constructor creates both views. layoutList nests the list in the
 * refresh layout and the refresh layout in this frame. The getters hand both views to callers,
 * creating them first if needed.
 */
package ui.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.ColorResources;

import ir.lorrilix.passenger.utils.LayoutParamsUtils;

public class RefreshableListView
    extends ForegroundLayout {
    public RecyclerView recyclerView;

    public SwipeRefreshLayout refreshLayout;

    public RefreshableListView(Context context) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.drawer_fragment_bg));
        createRefreshLayout();
        createRecyclerView();
    }

    public final void createRefreshLayout() {
        if (this.refreshLayout != null)
            return;

        this.refreshLayout = new SwipeRefreshLayout(getContext());
    }

    public final void createRecyclerView() {
        if (this.recyclerView != null)
            return;

        this.recyclerView = new RecyclerView(getContext());
        // A LinearLayoutManager built with only a context lays items out as a vertical list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public View layoutList(Object... options) {
        // The list goes inside the refresh layout, which expects one scrollable child so that the
        // pull gesture can tell when the list is at its top. Call this once, since adding the same
        // views again throws IllegalStateException.
        this.refreshLayout.addView(this.recyclerView, LayoutParamsUtils.createMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                                 ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                                 Gravity.TOP,
                                                                                                 5, 10, 5, 5));
        this.addView(this.refreshLayout, LayoutParamsUtils.createMarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                                                    Gravity.TOP,
                                                                                    0, 0, 0, 5));
        return this;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Calling the create method first guarantees a non-null result, and its guard keeps one
        // shared instance across calls; the recycler getter below works the same way.
        createRefreshLayout();
        return this.refreshLayout;
    }

    public RecyclerView getTravelRecyclerView() {
        createRecyclerView();
        return this.recyclerView;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both sizes are taken exactly from the parent, so the list fills all the space offered.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
