// Stand-in for RxPermissions' Permission (not served by any registry): only the members this app calls.
package com.tbruyelle.rxpermissions2;

import java.util.List;

/** The answer for one permission, or for several combined (see RxPermissions.requestEachCombined). */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the permission was refused but the system would still ask again (no "never ask"). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /** Combined answer: names joined by ", ", granted only if all are, rationale if any has one. */
    Permission(List<Permission> permissions) {
        StringBuilder names = new StringBuilder();
        boolean allGranted = true;
        boolean anyRationale = false;
        for (Permission p : permissions) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(p.name);
            allGranted &= p.granted;
            anyRationale |= p.shouldShowRequestPermissionRationale;
        }
        this.name = names.toString();
        this.granted = allGranted;
        this.shouldShowRequestPermissionRationale = anyRationale;
    }
}
