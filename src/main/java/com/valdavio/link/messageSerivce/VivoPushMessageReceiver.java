/*
 * Receives vivo push callbacks. The registration id is vivo's push token and goes into the shared
 * "swPushToken" key that the other push services also use. Every other callback only calls the
 * base class.
 */
package com.valdavio.link.messageSerivce;

import android.content.Context;
import android.text.TextUtils;

import com.valdavio.link.utils.SpUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String regid) {
        super.onReceiveRegId(context, regid);
        // An empty or null registration id is skipped, so a token stored earlier is not
        // overwritten with nothing.
        if (!TextUtils.isEmpty(regid)) {
            SpUtils.put(context, "swPushToken", regid);
        }
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        // Pass-through messages are not parsed here, and the same holds for expired messages,
        // notification clicks, foreground arrivals and guide dialog results.
        super.onTransmissionMessage(context, unvarnishedMessage);
    }

    @Override
    public void onTransmissionMessageExpired(UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessageExpired(unvarnishedMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
    }

    @Override
    public void onForegroundMessageArrived(UPSNotificationMessage upsNotificationMessage) {
        super.onForegroundMessageArrived(upsNotificationMessage);
    }

    @Override
    public void onNotifyGuideDialogResult(int state) {
        super.onNotifyGuideDialogResult(state);
    }
}
