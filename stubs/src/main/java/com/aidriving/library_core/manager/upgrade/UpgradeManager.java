// Stand-in for the camera SDK com.aidriving.library_core: app and firmware versions, answered from the
// in-memory cloud standin.cloud.CloudStore (releases and model firmware from standin/devices.json).
package com.aidriving.library_core.manager.upgrade;

import com.aidriving.library_core.callback.IDeviceUpdateInfoCallback;
import com.aidriving.library_core.callback.IDeviceUpdateStatusCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.IUpdateCallback;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.GetCurrentVersionRes;
import com.aidriving.library_core.platform.bean.response.GetDeviceSoftInfoRes;
import com.aidriving.library_core.utils.SdkCall;

import standin.cloud.CloudStore;
import standin.cloud.Device;

public class UpgradeManager {

    private static CloudStore store() { return CloudStore.get(); }

    /** The newest release of the app (platform "1" = Android), or null when none is listed. */
    public void getLastedAppVersion(String platform, int appCode, IUpdateCallback cb) {
        SdkCall.call(() -> {
            CloudStore.AppRelease r = store().latestRelease(platform, appCode);
            if (r == null) return null;
            GetCurrentVersionRes.AppVersion v = new GetCurrentVersionRes.AppVersion();
            v.name = r.name;
            v.isUpdate = r.isUpdate;
            v.content = r.content;
            v.path = r.path;
            return v;
        }, cb::onSuccess, cb::onError);
    }

    /** Whether newer firmware exists for the camera's model, and the state of its update. */
    public void getDeviceSoft(String uid, IDeviceUpdateInfoCallback cb) {
        SdkCall.call(() -> {
            CloudStore s = store();
            synchronized (s) {
                Device d = s.visibleDevice(PlatformManager.getToken(), uid);
                GetDeviceSoftInfoRes r = new GetDeviceSoftInfoRes();
                r.setIsUpdate(CloudStore.AppRelease.compare(d.model.firmware, d.version) > 0 ? 1 : 0);
                r.setUpdateStatus(d.updateStatus);
                r.setUpdateVersion(d.model.firmware);
                return r;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** Starts the firmware update of an online camera. */
    public void setDeviceUpdate(String uid, IResultCallback cb) {
        SdkCall.done(() -> store().startUpdate(PlatformManager.getToken(), uid), cb);
    }

    /** The update state (1 downloading, 2 installing, 5 done); it moves on with each call. */
    public void getDeviceUpdateStatus(String uid, IDeviceUpdateStatusCallback cb) {
        SdkCall.call(() -> store().updateStatus(PlatformManager.getToken(), uid), cb::onSuccess, cb::onError);
    }
}
