/*
 * Callback contract through which a fragment reports button clicks to its host, passing the
 * fragment, a view id and a FragmentMessage payload.
 */
package com.dalrebex.user.callback;

import android.support.v4.app.Fragment;

import com.dalrebex.user.bean.FragmentMessage;

public interface BaseFragmentCallBack {
    /**
     * 按钮单击回调
     *
     * @param fragment
     * @param viewId   按钮的viewId
     * @param data     传出的数据
     */
    void onClick(Fragment fragment, int viewId, FragmentMessage data);


    /**
     * Integer event codes callers can compare against: back is 1, OK is 2, and numbered button
     * clicks run from 21 to 25.
     */
    public static class FragmentEvent {

        /**
         * 返回按钮
         */
        public static final int EVENT_BACK = 1;

        /**
         * 完成按钮
         */
        public static final int EVENT_OK = 2;
        public static final int EVENT_BUTTON_CLICK1 = 21;
        public static final int EVENT_BUTTON_CLICK2 = 22;

        public static final int EVENT_BUTTON_CLICK3 = 23;
        public static final int EVENT_BUTTON_CLICK4 = 24;
        public static final int EVENT_BUTTON_CLICK5 = 25;
    }
}
