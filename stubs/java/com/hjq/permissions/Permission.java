// Stand-in for the XXPermissions library's com.hjq.permissions.Permission constants (library not served here).
package com.hjq.permissions;

/** Permission names, as in android.Manifest.permission. */
public final class Permission {

    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private Permission() {
    }
}
