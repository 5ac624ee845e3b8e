/*
 * Receives the clicked view's id and the row's adapter position.
 */
package com.dalrebex.user.fragment.shopdetails;

public interface RvListener {
    void onItemClick(int viewId, int position);
}
