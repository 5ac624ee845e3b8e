// Stand-in for Alibaba Cloud push's CloudPushService (not served by any registry): only the members this app calls.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void addAlias(String alias, CommonCallback callback);

    String getDeviceId();
}
