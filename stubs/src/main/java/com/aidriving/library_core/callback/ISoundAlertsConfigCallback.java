// Stand-in for the camera SDK com.aidriving.library_core: callback ISoundAlertsConfigCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.manager.deviceControl.model.SoundAlertsConfigModel;

public interface ISoundAlertsConfigCallback {
    void onSuccess(SoundAlertsConfigModel result);

    void onError(int code, String msg);
}
