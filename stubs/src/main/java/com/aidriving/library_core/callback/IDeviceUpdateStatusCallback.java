// Stand-in for the camera SDK com.aidriving.library_core: callback IDeviceUpdateStatusCallback, as the app implements it.
package com.aidriving.library_core.callback;

public interface IDeviceUpdateStatusCallback {
    void onSuccess(int status);

    void onError(int code, String msg);
}
