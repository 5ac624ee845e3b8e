/*
 * Callbacks a view implements so BindingAlipayPer can navigate onward or close it.
 */
package com.dalrebex.user.pay.listener;

import android.content.Intent;

public interface BindingAlipayListener {
    void jumpActivity(Intent intent, int requestCode, String topTitle);
    void finshw();
}
