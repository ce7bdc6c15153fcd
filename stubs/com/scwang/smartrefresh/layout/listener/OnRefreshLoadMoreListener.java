// Stub: SmartRefreshLayout 1.x's listener.OnRefreshLoadMoreListener (not served) under the name
// the app imports: both listeners in one.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
