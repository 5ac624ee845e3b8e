/*
 * Only forwards the context to PopupWindow; no content view or other behaviour is set here.
 */
package com.dalrebex.user.view.timeselect;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * 配送时间选择弹窗（确认订单页只保留了这个字段，时间选择已改用 timeview.CustomDatePicker）。
 */
public class Timepopuwindow extends PopupWindow {

    public Timepopuwindow(Context context) {
        super(context);
    }
}
