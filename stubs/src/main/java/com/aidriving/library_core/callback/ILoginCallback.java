// Stand-in for the camera SDK com.aidriving.library_core: callback ILoginCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.login.User;

public interface ILoginCallback {
    void onSuccess(User user);

    void onError(int code, String msg);
}
