/*
 * Callback pair telling the listener to show or hide something.
 */
package com.dalrebex.user.callback;

public interface SunDryingCallback {
    void setOnDisplay();
    void setOnHide();
}
