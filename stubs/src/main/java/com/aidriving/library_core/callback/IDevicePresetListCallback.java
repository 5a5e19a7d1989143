// Stand-in for the camera SDK com.aidriving.library_core: callback IDevicePresetListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.GetPresetPointListRes;

public interface IDevicePresetListCallback {
    void onSuccess(GetPresetPointListRes.PresetPointInfo result);

    void onError(int code, String msg);
}
