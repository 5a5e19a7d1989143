// Stand-in for vivo Push's com.vivo.push.sdk.OpenClientPushMessageReceiver (not served): a plain
// BroadcastReceiver (action com.vivo.pushclient.action.RECEIVE) that hands each event a push service
// sends to the app's overrides. EXTRA_METHOD names the event: "regid" (EXTRA_CONTENT = the id),
// "transmission"/"transmission_expired" (EXTRA_MSG_ID, EXTRA_CONTENT), "notification_clicked"/
// "foreground_arrived" (EXTRA_MSG_ID, EXTRA_TITLE, EXTRA_CONTENT), "guide_result" (EXTRA_STATE).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_METHOD = "method", EXTRA_MSG_ID = "msg_id", EXTRA_TITLE = "title",
            EXTRA_CONTENT = "content", EXTRA_STATE = "state";

    public void onReceiveRegId(Context context, String regId) {
    }

    public void onTransmissionMessage(Context context, UnvarnishedMessage message) {
    }

    public void onTransmissionMessageExpired(UnvarnishedMessage message) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onForegroundMessageArrived(UPSNotificationMessage message) {
    }

    public void onNotifyGuideDialogResult(int state) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra(EXTRA_METHOD);
        if (method == null) return;
        long id = intent.getLongExtra(EXTRA_MSG_ID, 0);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        switch (method) {
            case "regid": onReceiveRegId(context, content); break;
            case "transmission": onTransmissionMessage(context, new UnvarnishedMessage(id, content)); break;
            case "transmission_expired": onTransmissionMessageExpired(new UnvarnishedMessage(id, content)); break;
            case "notification_clicked":
                onNotificationMessageClicked(context, new UPSNotificationMessage(id, intent.getStringExtra(EXTRA_TITLE), content)); break;
            case "foreground_arrived":
                onForegroundMessageArrived(new UPSNotificationMessage(id, intent.getStringExtra(EXTRA_TITLE), content)); break;
            case "guide_result": onNotifyGuideDialogResult(intent.getIntExtra(EXTRA_STATE, 0)); break;
        }
    }
}
