// Stand-in for the XXPermissions library's com.hjq.permissions.OnPermissionCallback (library not served here).
package com.hjq.permissions;

import java.util.List;

/** Result of {@link XXPermissions#request}. */
public interface OnPermissionCallback {

    /**
     * @param permissions the permissions that are granted
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions that are denied
     * @param never       true when at least one of them is denied for good (no more prompts)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
