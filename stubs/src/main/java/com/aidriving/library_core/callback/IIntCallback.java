// Stand-in for the camera SDK com.aidriving.library_core: callback IIntCallback, as the app implements it.
package com.aidriving.library_core.callback;

public interface IIntCallback {
    void onSuccess(int value);

    void onError(int code, String msg);
}
