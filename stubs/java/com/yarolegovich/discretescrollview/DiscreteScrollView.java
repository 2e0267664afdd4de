// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served by Maven
// Central: a RecyclerView with a linear layout that keeps the settings its callers make and
// reports a scroll to a position to its scroll-state listeners.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's snapping view, this is a plain RecyclerView on a horizontal
 * LinearLayoutManager. The transformer, transition time and fling settings are stored but never
 * applied, and smoothScrollToPosition jumps without animating. Each jump calls every listener's
 * onScrollStart and then onScrollEnd at once, and onScroll is never called.
 */
public class DiscreteScrollView extends RecyclerView {

    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int transitionTimeMillis;
    private boolean slideOnFling;
    private int slideOnFlingThreshold;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
    }

    public void setItemTransitionTimeMillis(int millis) {
        transitionTimeMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(orientation.value);
    }

    public void setSlideOnFling(boolean result) {
        slideOnFling = result;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        slideOnFlingThreshold = threshold;
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (ScrollStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onScrollStart(holder, position);
            listener.onScrollEnd(holder, position);
        }
    }

    public interface ScrollStateChangeListener {
        void onScrollStart(ViewHolder currentItemHolder, int adapterPosition);

        void onScrollEnd(ViewHolder currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      ViewHolder currentHolder, ViewHolder newCurrent);
    }
}
