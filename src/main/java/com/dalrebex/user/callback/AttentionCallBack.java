/*
 * Receives the list position on which a cancel was confirmed; Reportns calls it from its menu.
 */
package com.dalrebex.user.callback;

public interface AttentionCallBack {
    void setCancel(int position);
}
