// Stand-in for the camera SDK com.aidriving.library_core: callback IPirStatusCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.PirStatusModel;

public interface IPirStatusCallback {
    void onSuccess(PirStatusModel result);

    void onError(int code, String msg);
}
