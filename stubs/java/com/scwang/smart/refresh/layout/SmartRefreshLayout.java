// Stand-in for SmartRefreshLayout (its served 2.x build needs the old support library): a
// SwipeRefreshLayout whose pull refreshes and whose list, scrolled to its last row, loads more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smart.refresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only an AbsListView child gets the end-of-list trigger; the library also watches
        // RecyclerView and other scrolling content.
        if (child instanceof AbsListView)
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total)
                        autoLoadMore();
                }
            });
    }

    public void setRefreshHeader(ClassicsHeader header) {
        setColorSchemeColors(header.accentColor);
        setProgressBackgroundColorSchemeColor(header.primaryColor);
    }

    /**
     * Ignored here; the library shows the footer while loading more.
     */
    public void setRefreshFooter(ClassicsFooter footer) {
    }

    public void setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Ignored: reaching the last row always loads more when enabled, while the library lets this
     * turn that off.
     */
    public void setEnableAutoLoadMore(boolean enabled) {
    }

    /** Shows the spinner and runs the refresh listener. */
    public boolean autoRefresh() {
        if (!isEnabled())
            return false;
        setRefreshing(true);
        if (refreshListener != null)
            refreshListener.onRefresh(this);
        return true;
    }

    /** Runs the load-more listener once until finishLoadMore. */
    public boolean autoLoadMore() {
        if (!loadMoreEnabled || loadingMore || loadMoreListener == null)
            return false;
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loadingMore = false;
        return this;
    }
}
