// Stand-in for the camera SDK com.aidriving.library_core: callback IDeviceUploadParamCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.ipcTransmit.IpcTransmitForPostRes;

public interface IDeviceUploadParamCallback {
    void onSuccess(IpcTransmitForPostRes.DeviceUploadParam result);

    void onError(int code, String msg);
}
