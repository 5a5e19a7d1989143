// Stand-in for the camera SDK com.aidriving.library_core: callback IIntArrayListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import java.util.ArrayList;

public interface IIntArrayListCallback {
    void onSuccess(ArrayList<Integer> value);

    void onError(int code, String msg);
}
