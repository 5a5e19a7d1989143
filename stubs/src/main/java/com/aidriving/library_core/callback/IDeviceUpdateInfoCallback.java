// Stand-in for the camera SDK com.aidriving.library_core: callback IDeviceUpdateInfoCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.GetDeviceSoftInfoRes;

public interface IDeviceUpdateInfoCallback {
    void onSuccess(GetDeviceSoftInfoRes result);

    void onError(int code, String msg);
}
