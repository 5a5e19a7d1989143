// Stand-in for the camera SDK com.aidriving.library_core: callback IResultCallback, as the app implements it.
package com.aidriving.library_core.callback;

public interface IResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
