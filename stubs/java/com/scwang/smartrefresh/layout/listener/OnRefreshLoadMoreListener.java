// Stand-in for SmartRefreshLayout v1's com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener (library not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
