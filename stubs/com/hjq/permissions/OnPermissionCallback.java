// Stands in for XXPermissions' com.hjq.permissions.OnPermissionCallback (library not served here).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** [permissions] were granted; [allGranted] when nothing asked for was denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** [permissions] were denied; [doNotAskAgain] when one of them can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
