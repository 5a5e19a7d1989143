// Stand-in for the camera SDK com.aidriving.library_core: callback IVodDownloadCallback, as the app implements it.
package com.aidriving.library_core.callback;

public interface IVodDownloadCallback {
    void onVODDownloadComplete(String filename);
    void onVODDownloadProgress(double percent);

    void onError(int code, String msg);
}
