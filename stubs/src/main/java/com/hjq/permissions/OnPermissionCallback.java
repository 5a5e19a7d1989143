// Stand-in for XXPermissions' com.hjq.permissions.OnPermissionCallback (not served): the answer to a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; {@code allGranted} when none is missing. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** These permissions were refused; {@code doNotAskAgain} when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
