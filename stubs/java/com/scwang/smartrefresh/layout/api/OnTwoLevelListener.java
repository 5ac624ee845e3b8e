// Stand-in for SmartRefreshLayout's OnTwoLevelListener (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Asked when the user releases past the second-floor line; true lets the second floor open. */
public interface OnTwoLevelListener {
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
