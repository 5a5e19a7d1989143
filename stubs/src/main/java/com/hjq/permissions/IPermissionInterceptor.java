// Stand-in for XXPermissions' com.hjq.permissions.IPermissionInterceptor (not served): the steps of a
// permission request, each overridable by the app (e.g. to explain a request or a refusal). The defaults
// ask Android and pass the outcome to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface IPermissionInterceptor {
    /** Not everything is granted yet: ask Android (the default) and report through the methods below. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        XXPermissions.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions,
                                          boolean allGranted, OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, allGranted);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                         boolean doNotAskAgain, OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    /** The request is over; {@code skipRequest} when everything was granted already and nothing was asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
    }
}
