// Stand-in for SmartRefreshLayout's RefreshLayout (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as seen by listeners: end a refresh or a load after a delay. */
public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
