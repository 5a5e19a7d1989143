// Stand-in for the camera SDK com.aidriving.library_core: callback IBatchCloudVideoListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import com.aidriving.library_core.platform.bean.response.cloud.BatchServerRecordModel;

public interface IBatchCloudVideoListCallback {
    void onSuccess(BatchServerRecordModel res);

    void onError(int code, String msg);
}
