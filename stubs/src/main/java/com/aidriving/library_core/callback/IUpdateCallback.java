// Stand-in for the camera SDK com.aidriving.library_core: callback IUpdateCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.GetCurrentVersionRes;

public interface IUpdateCallback {
    void onSuccess(GetCurrentVersionRes.AppVersion appVersion);

    void onError(int code, String msg);
}
