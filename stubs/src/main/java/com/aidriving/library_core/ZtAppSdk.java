// Stand-in for the camera SDK com.aidriving.library_core (ZtAppSdk): the entry point of the SDK through
// which the app reaches the maker's server and its cameras. Here the "server" is the in-memory cloud
// standin.cloud.CloudStore (shared with the HTTP stand-in of the app's own server); the managers answer
// from it on the main thread.
package com.aidriving.library_core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.aidriving.library_core.manager.alarm.AlarmMessageManager;
import com.aidriving.library_core.manager.cloud.CloudManager;
import com.aidriving.library_core.manager.device.DeviceManager;
import com.aidriving.library_core.manager.deviceControl.DeviceControlManager;
import com.aidriving.library_core.manager.upgrade.UpgradeManager;
import com.aidriving.library_core.manager.user.UserManager;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.utils.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

public class ZtAppSdk {
    private static final ZtAppSdk INSTANCE = new ZtAppSdk();

    private Context context;
    private volatile String host;
    private UserManager userManager = new UserManager();
    private final DeviceManager deviceManager = new DeviceManager();
    private final CloudManager cloudManager = new CloudManager();
    private final UpgradeManager upgradeManager = new UpgradeManager();
    private final AlarmMessageManager alarmMessageManager = new AlarmMessageManager();
    private final Map<String, DeviceControlManager> controls = new HashMap<>();

    public static ZtAppSdk getInstance() { return INSTANCE; }

    /** Called by the app's Application before anything else; starts a fresh SDK session. */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        host = null;
        userManager = new UserManager();
        controls.clear();
    }

    public Context getContext() { return context; }

    /** The region's server URL (e.g. APIPRE + "us-" + APIURL); kept on the phone. */
    public void changeHost(String url) {
        host = url;
        PreferenceManager.getInstance().setHost(url);
    }

    /** The server URL: the last changeHost, else the app's APIPRE meta-data. */
    public String getHost() {
        String h = host != null ? host : PreferenceManager.getInstance().getHost();
        if (h == null) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                h = ai.metaData == null ? null : ai.metaData.getString("APIPRE");
            } catch (PackageManager.NameNotFoundException e) {
                h = null;
            }
        }
        if (h == null) throw new IllegalStateException("No server: call ZtAppSdk.changeHost or set APIPRE meta-data");
        return h;
    }

    /** A URL on the server: host + path. */
    public String url(String path) {
        String h = getHost();
        return (h.endsWith("/") ? h : h + "/") + path;
    }

    /** scheme://host[:port] of the server (the object store of the cloud recordings lives there). */
    public String origin() {
        Uri u = Uri.parse(getHost());
        return u.getScheme() + "://" + u.getEncodedAuthority();
    }

    public UserManager getUserManager() { return userManager; }

    public DeviceManager getDeviceManagerManager() { return deviceManager; }

    public CloudManager getCloudManager() { return cloudManager; }

    public UpgradeManager getUpgradeManager() { return upgradeManager; }

    public AlarmMessageManager getAlarmMessageManager() { return alarmMessageManager; }

    /** The control manager of a camera, one per uid (it keeps the camera's session state). */
    public synchronized DeviceControlManager getDeviceControlManager(GetDeviceListRes.CameraModel model) {
        DeviceControlManager m = controls.get(model.getUid());
        if (m == null) {
            m = new DeviceControlManager(model);
            controls.put(model.getUid(), m);
        }
        return m;
    }
}
