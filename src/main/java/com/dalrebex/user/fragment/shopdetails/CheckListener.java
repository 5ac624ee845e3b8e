/*
 * Callback reporting that the row at a position was checked or unchecked.
 */
package com.dalrebex.user.fragment.shopdetails;

public interface CheckListener {
    void check(int position, boolean isCheck);
}
