// Stub: SmartRefreshLayout 1.x's listener.OnLoadMoreListener (not served) under the name the app
// imports; SmartRefreshLayout hands it on to the served 2.x kernel's listener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
