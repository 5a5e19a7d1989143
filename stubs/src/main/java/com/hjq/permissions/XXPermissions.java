// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served): a small replacement over
// Android's runtime permissions. Granted permissions answer at once; the others are asked from the
// activity (androidx ActivityResultRegistry) and the answer comes back to the callback on the main
// thread. Permissions newer than the phone's Android are answered by their older equivalent (COMPAT).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {
    /** permission, API level it came with, what it means below that level ("" = nothing to ask). */
    private static final String[][] COMPAT = {
            {Manifest.permission.POST_NOTIFICATIONS, "33", ""},
            {Manifest.permission.NEARBY_WIFI_DEVICES, "33", Manifest.permission.ACCESS_FINE_LOCATION},
            {Manifest.permission.READ_MEDIA_IMAGES, "33", Manifest.permission.READ_EXTERNAL_STORAGE},
            {Manifest.permission.BLUETOOTH_SCAN, "31", Manifest.permission.ACCESS_FINE_LOCATION},
            {Manifest.permission.BLUETOOTH_CONNECT, "31", ""},
            {Manifest.permission.MANAGE_EXTERNAL_STORAGE, "30", Manifest.permission.READ_EXTERNAL_STORAGE},
    };
    private static final AtomicInteger SEQ = new AtomicInteger();

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    /**
     * XXPermissions.with also accepts a Context or an androidx Fragment; this stub takes only an
     * Activity.
     */
    private XXPermissions(Activity activity) { this.activity = activity; }

    public static XXPermissions with(Activity activity) { return new XXPermissions(activity); }

    public XXPermissions permission(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * No check that the list is non-empty or that each permission is declared in the manifest,
     * which XXPermissions makes and throws on in debug builds.
     */
    public void request(OnPermissionCallback callback) {
        IPermissionInterceptor in = interceptor != null ? interceptor : new IPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(new LinkedHashSet<>(permissions));
        if (isGranted(activity, all)) {
            in.grantedPermissionRequest(activity, all, all, true, callback);
            in.finishPermissionRequest(activity, all, true, callback);
        } else {
            in.launchPermissionRequest(activity, all, callback);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        for (String p : names) {
            String r = runtimeName(p);
            if (r == null) continue;
            if (r.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE) ? !Environment.isExternalStorageManager()
                    : context.checkSelfPermission(r) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> names) {
        return isGranted(context, names.toArray(new String[0]));
    }

    /** The name Android knows on this phone, or null when there is nothing to ask. */
    private static String runtimeName(String p) {
        for (String[] c : COMPAT)
            if (c[0].equals(p) && Build.VERSION.SDK_INT < Integer.parseInt(c[1])) return c[2].isEmpty() ? null : c[2];
        return p;
    }

    /** Asks Android for the missing permissions, then reports granted / denied through the interceptor. */
    static void launch(Activity activity, List<String> all, IPermissionInterceptor in, OnPermissionCallback callback) {
        LinkedHashSet<String> ask = new LinkedHashSet<>();
        for (String p : all) if (!isGranted(activity, p)) ask.add(runtimeName(p));
        // XXPermissions asks through a fragment it adds to any Activity; here an Activity that is
        // not a ComponentActivity gets no dialog, and each permission still missing is reported as
        // denied.
        if (ask.isEmpty() || !(activity instanceof ComponentActivity)) {
            finish(activity, all, Collections.emptyMap(), in, callback);
            return;
        }
        @SuppressWarnings("unchecked") ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    finish(activity, all, result, in, callback);
                });
        // MANAGE_EXTERNAL_STORAGE is requested through the runtime permission dialog like the
        // others, where XXPermissions sends the user to the system settings page for it.
        launcher[0].launch(ask.toArray(new String[0]));
    }

    private static void finish(Activity activity, List<String> all, Map<String, Boolean> result, IPermissionInterceptor in, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String p : all) {
            if (isGranted(activity, p) || Boolean.TRUE.equals(result.get(runtimeName(p)))) {
                granted.add(p);
            } else {
                denied.add(p);
                doNotAskAgain |= !activity.shouldShowRequestPermissionRationale(runtimeName(p));
            }
        }
        if (!granted.isEmpty()) in.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        if (!denied.isEmpty()) in.deniedPermissionRequest(activity, all, denied, doNotAskAgain, callback);
        in.finishPermissionRequest(activity, all, false, callback);
    }
}
