// Stand-in for the camera SDK com.aidriving.library_core: callback ICameraSDStatusAndSdStorageModelCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.CameraSDStatusAndSdStorageModel;

public interface ICameraSDStatusAndSdStorageModelCallback {
    void onSuccess(CameraSDStatusAndSdStorageModel result);

    void onError(int code, String msg);
}
