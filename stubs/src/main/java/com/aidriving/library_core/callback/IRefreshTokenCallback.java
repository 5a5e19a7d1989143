// Stand-in for the camera SDK com.aidriving.library_core: callback IRefreshTokenCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.RefreshTokenRes;

public interface IRefreshTokenCallback {
    void onSuccess(RefreshTokenRes.RefreshTokenModel result);

    void onError(int code, String msg);
}
