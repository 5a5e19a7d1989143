// Stand-in for the camera SDK com.aidriving.library_core: callback ISystemMessageListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import java.util.List;
import com.aidriving.library_core.platform.bean.response.systemMessage.SystemMessageModel;

public interface ISystemMessageListCallback {
    void onSuccess(List<SystemMessageModel> list);

    void onError(int code, String msg);
}
