// Stand-in for the camera SDK com.aidriving.library_core: callback IBaseicFunctonsStatusCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.BasicFunctionsStatusModel;

public interface IBaseicFunctonsStatusCallback {
    void onSuccess(BasicFunctionsStatusModel result);

    void onError(int code, String msg);
}
