// Stand-in for SmartRefreshLayout's RefreshState (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** States of SmartRefreshLayout. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    RefreshReleased,
    Refreshing,
    TwoLevel,
    RefreshFinish,
    TwoLevelFinish
}
