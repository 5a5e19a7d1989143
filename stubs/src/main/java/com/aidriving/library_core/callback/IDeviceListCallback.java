// Stand-in for the camera SDK com.aidriving.library_core: callback IDeviceListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;

public interface IDeviceListCallback {
    void onSuccess(GetDeviceListRes.DeviceListModel deviceListModel);

    void onError(int code, String msg);
}
