// Stand-in for the camera SDK com.aidriving.library_core: callback IMotionAndPersonDetectStatusCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.MotionAndPersonDetectStatusModel;

public interface IMotionAndPersonDetectStatusCallback {
    void onSuccess(MotionAndPersonDetectStatusModel result);

    void onError(int code, String msg);
}
