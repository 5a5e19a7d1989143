// Stand-in for the camera SDK com.aidriving.library_core: system messages of the account and alarm
// messages of its cameras, kept in the in-memory cloud standin.cloud.CloudStore.
package com.aidriving.library_core.manager.alarm;

import com.aidriving.library_core.callback.IResultCallback;
import com.aidriving.library_core.callback.ISystemMessageListCallback;
import com.aidriving.library_core.platform.PlatformManager;
import com.aidriving.library_core.platform.bean.response.systemMessage.SystemMessageModel;
import com.aidriving.library_core.utils.SdkCall;

import java.util.ArrayList;
import java.util.List;

import standin.cloud.CloudStore;

public class AlarmMessageManager {

    private static CloudStore store() { return CloudStore.get(); }

    /** A page (from 1) of the account's system messages, newest first. */
    public void getSystemMessage(int page, int size, ISystemMessageListCallback cb) {
        SdkCall.call(() -> {
            List<SystemMessageModel> r = new ArrayList<>();
            CloudStore s = store();
            synchronized (s) {
                for (CloudStore.SysMsg m : s.sysMessages(PlatformManager.getToken(), page, size)) {
                    SystemMessageModel x = new SystemMessageModel();
                    x.setId(m.id);
                    x.setType(m.type);
                    x.setTitle(m.title);
                    x.setContent(m.content);
                    x.setPushTime(m.pushTime);
                    x.setIsRead(m.isRead);
                    x.setUid(m.uid);
                    r.add(x);
                }
            }
            return r;
        }, cb::onSuccess, cb::onError);
    }

    public void updateSystemMsgById(long id, IResultCallback cb) {
        SdkCall.done(() -> store().readSysMsg(PlatformManager.getToken(), id), cb);
    }

    /** Deletes alarm messages of the account's cameras by id (alarmHost names the alarm service; one store here). */
    public void deleteMsgById(String alarmHost, List<String> ids, IResultCallback cb) {
        SdkCall.done(() -> store().deleteAlarms(PlatformManager.getToken(), ids), cb);
    }
}
