// Stand-in for the camera SDK com.aidriving.library_core: callback IScrSaverOptCallback (the screensaver setting of a camera).
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.ScrSaverOptModel;

public interface IScrSaverOptCallback {
    void onSuccess(ScrSaverOptModel result);

    void onError(int code, String msg);
}
