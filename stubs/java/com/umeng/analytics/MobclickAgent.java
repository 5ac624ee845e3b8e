// Stand-in for Umeng's MobclickAgent (not served by any registry): only the members this app calls.
package com.umeng.analytics;

import android.content.Context;

/** No analytics service in this build: every call succeeds quietly and records nothing. */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
