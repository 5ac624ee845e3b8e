// Stand-in for Alibaba Cloud push's PushServiceFactory (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push.noonesdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * No push service runs in this build: the device is never registered, so getDeviceId() is empty
 * and addAlias reports failure (on the main thread) with the reason "push service not available".
 */
public class PushServiceFactory {

    private static final CloudPushService SERVICE = new UnavailablePushService();

    private PushServiceFactory() {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class UnavailablePushService implements CloudPushService {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void addAlias(String alias, final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed("NOT_AVAILABLE", "push service not available");
                }
            });
        }

        @Override
        public String getDeviceId() {
            return "";
        }
    }
}
