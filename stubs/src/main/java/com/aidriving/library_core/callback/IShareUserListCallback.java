// Stand-in for the camera SDK com.aidriving.library_core: callback IShareUserListCallback (the users a device is shared with).
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.GetShareUserListRes;

import java.util.List;

public interface IShareUserListCallback {
    void onSuccess(List<GetShareUserListRes.ShareUser> result);

    void onError(int code, String msg);
}
