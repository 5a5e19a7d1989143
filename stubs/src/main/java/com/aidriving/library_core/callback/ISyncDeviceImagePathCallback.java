// Stand-in for the camera SDK com.aidriving.library_core: callback ISyncDeviceImagePathCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.deviceImagePath.SyncDeviceImagePathRes;

public interface ISyncDeviceImagePathCallback {
    void onSuccess(SyncDeviceImagePathRes.Data data);

    void onError(int code, String msg);
}
