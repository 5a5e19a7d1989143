// Stand-in for the camera SDK com.aidriving.library_core: callback IBindDeviceCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.BindDeviceRes;

public interface IBindDeviceCallback {
    void onSuccess(BindDeviceRes.DeviceBindInfo deviceBindInfo);

    void onError(int code, String msg);
}
