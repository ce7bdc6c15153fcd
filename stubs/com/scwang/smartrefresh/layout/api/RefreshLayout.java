// Stub: SmartRefreshLayout 1.x's api.RefreshLayout (com.scwang.smartrefresh, not served) under
// the name the app imports: what a refresh or load-more listener may call back on. Implemented by
// this package's SmartRefreshLayout, which hands on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    RefreshLayout finishLoadMoreWithNoMoreData();
}
