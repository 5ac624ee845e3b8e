/*
 * Declares one no-argument callback, downOkRefresh, that implementers receive.
 */
package com.dalrebex.user.fragment.newhome;

public interface HomeMainNewListener {
    void downOkRefresh();
}
