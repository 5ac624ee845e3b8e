/*
 * Confirm handler for Activity1's location-permission dialog that opens this app's system settings
 * details page so location can be granted there.
 */
package com.dorvivia;

import com.blankj.utilcode.util.PermissionUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

class PermissionSettingsConfirmListener implements OnConfirmListener {
    final Activity1 activity;

    PermissionSettingsConfirmListener(Activity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        PermissionUtils.launchAppDetailsSettings();
    }
}
