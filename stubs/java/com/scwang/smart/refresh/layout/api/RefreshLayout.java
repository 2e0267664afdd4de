// Stand-in for SmartRefreshLayout's RefreshLayout (its served 2.x build needs the old support
// library): the calls a refresh or load-more listener makes back.
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
