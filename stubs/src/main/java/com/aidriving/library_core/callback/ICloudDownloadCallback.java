// Stand-in for the camera SDK com.aidriving.library_core: callback ICloudDownloadCallback, as the app implements it.
package com.aidriving.library_core.callback;

public interface ICloudDownloadCallback {
    void onSuccess();
    void onProcess(double percent);

    void onError(int code, String msg);
}
