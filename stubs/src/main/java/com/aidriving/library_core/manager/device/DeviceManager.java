// Stand-in for the camera SDK com.aidriving.library_core: the device manager (device lists with their
// capability sets, binding, names, shares, model pictures), answered from the in-memory cloud
// standin.cloud.CloudStore.
package com.aidriving.library_core.manager.device;

import com.aidriving.library_core.ZtAppSdk;
import com.aidriving.library_core.callback.IBindDeviceCallback;
import com.aidriving.library_core.callback.IDeviceListCallback;
import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.IShareUserListCallback;
import com.aidriving.library_core.callback.ISyncDeviceImagePathCallback;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.BindDeviceRes;
import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;
import com.aidriving.library_core.platform.bean.response.GetShareUserListRes;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.Record;
import com.aidriving.library_core.platform.bean.response.deviceImagePath.SyncDeviceImagePathRes;
import com.aidriving.library_core.utils.SdkCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.cloud.Account;
import standin.cloud.CloudError;
import standin.cloud.CloudStore;
import standin.cloud.Device;
import standin.cloud.DeviceModel;

public class DeviceManager {

    private static CloudStore store() { return CloudStore.get(); }

    private static String token() { return PlatformManager.getToken(); }

    /** The camera as an account sees it (its own or shared). */
    public static GetDeviceListRes.CameraModel cameraModel(Device d, String account) {
        CloudStore s = store();
        synchronized (s) {
            GetDeviceListRes.CameraModel m = new GetDeviceListRes.CameraModel();
            m.uid = d.uid;
            m.name = d.name;
            m.model = d.model.name;
            m.version = d.version;
            m.iccid = d.iccid;
            m.ddnsHost = s.ddnsHost;
            m.alarmHost = s.alarmHost;
            m.cloudHost = s.cloudHost;
            m.cameraType = d.model.cameraType;
            m.investPath = m.cameraType == 1 ? ZtAppSdk.getInstance().url("4g/recharge?iccid=") : "";
            m.batteryLevel = String.valueOf(d.batteryLevel);
            m.batteryStatus = d.batteryStatus;
            m.ddnsStatus = d.ddnsStatus;
            m.ddnsStatusTime = d.ddnsStatusTime;
            m.signalStrength = d.signalStrength;
            m.wifiStrength = d.wifiStrength;
            Device.Share share = d.shares.get(account);
            m.isShare = share != null ? 1 : 0;
            m.purview = share != null ? share.purview : 0;
            m.ownerTime = s.ownerTime(d, account);
            m.devDormancy = d.devDormancy;
            m.lowPower = d.model.lowPower;
            m.channelNum = d.model.channelNum;
            m.screenNum = d.model.screenNum;
            m.cloudStatus = s.cloudStatus(d);
            m.cloudExpireTime = d.cloudExpire;
            m.qualities = new ArrayList<>(d.model.qualities);
            for (Map.Entry<String, Integer> e : d.model.caps.entrySet()) {
                try {
                    GetDeviceListRes.CameraModel.class.getField(e.getKey()).setInt(m, e.getValue());
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException("devices.json: unknown capability " + e.getKey(), x);
                }
            }
            return m;
        }
    }

    private static GetDeviceListRes.DeviceListModel list(List<Device> devices) {
        String account = store().accountOf(token()).account;
        GetDeviceListRes.DeviceListModel r = new GetDeviceListRes.DeviceListModel();
        for (Device d : devices) r.getRecords().add(cameraModel(d, account));
        return r;
    }

    /** A page (from 1) of the signed-in account's cameras, newest first (username is that account). */
    public void getDeviceListWithCapabilitySet(String username, int page, int pageSize, IDeviceListCallback cb) {
        SdkCall.call(() -> list(store().devicesOf(token(), page, pageSize)), cb::onSuccess, cb::onError);
    }

    /** The listed cameras of the signed-in account. */
    public void getDeviceListWithCapabilitySetByUid(List<String> uids, IDeviceListCallback cb) {
        SdkCall.call(() -> list(store().devicesByUid(token(), uids)), cb::onSuccess, cb::onError);
    }

    /** Binds a camera that has come online; answers its default name. */
    public void bindDevice(String uid, IBindDeviceCallback cb) {
        SdkCall.call(() -> new BindDeviceRes.DeviceBindInfo(store().bindDevice(token(), uid)), cb::onSuccess, cb::onError);
    }

    public void updateDeviceName(String uid, String name, IResultCallback cb) {
        SdkCall.done(() -> store().renameDevice(token(), uid, name), cb);
    }

    public void unBindDevice(String ddnsHost, String uid, IResultCallback cb) {
        SdkCall.done(() -> store().unbindDevice(token(), uid), cb);
    }

    /** Ends a share: the owner removes a user, or a share user removes itself (userId = User.getUserId()). */
    public void deleteDeviceShareUser(String uid, String userId, IResultCallback cb) {
        SdkCall.done(() -> store().removeShare(token(), uid, userId), cb);
    }

    /** The users the signed-in owner shares the camera with, oldest share first. */
    public void getDeviceShareUserList(String uid, IShareUserListCallback cb) {
        SdkCall.call(() -> {
            synchronized (store()) {
                Device d = store().visibleDevice(token(), uid);
                if (!store().accountOf(token()).account.equals(d.owner))
                    throw new CloudError(CloudError.NO_PERMISSION, "Only the owner can do this");
                List<GetShareUserListRes.ShareUser> r = new ArrayList<>();
                for (Device.Share sh : d.shares.values()) {
                    Account a = store().account(sh.account);
                    GetShareUserListRes.ShareUser u = new GetShareUserListRes.ShareUser();
                    u.userId = a.userId;
                    u.nickName = a.nickName;
                    u.account = a.account;
                    u.purview = sh.purview;
                    r.add(u);
                }
                return r;
            }
        }, cb::onSuccess, cb::onError);
    }

    /** Pictures of the device models changed after the given time (0 = all); name = model name. */
    public void syncDeviceImagePath(long since, ISyncDeviceImagePathCallback cb) {
        SdkCall.call(() -> {
            SyncDeviceImagePathRes.Data data = new SyncDeviceImagePathRes.Data();
            for (DeviceModel m : store().models())
                if (m.updateTime > since) data.getRecords().add(new Record(m.name, ZtAppSdk.getInstance().url(m.image)));
            return data;
        }, cb::onSuccess, cb::onError);
    }
}
