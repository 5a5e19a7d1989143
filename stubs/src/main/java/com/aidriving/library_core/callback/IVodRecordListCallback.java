// Stand-in for the camera SDK com.aidriving.library_core: callback IVodRecordListCallback, as the app implements it.
package com.aidriving.library_core.callback;

import java.util.ArrayList;
import com.aidriving.library_core.manager.deviceControl.model.Record;
import com.aidriving.library_core.manager.deviceControl.model.SdRecordInfo;

public interface IVodRecordListCallback {
    void onSuccess(ArrayList<Record> value);
    void onSuccessWidthFace(SdRecordInfo value);
    void onProcess(int code, String progress);

    void onError(int code, String msg);
}
