/*
 * Feeds each push channel's token event to the app's own services and receiver in the form that
 * channel uses, then reads the swPushToken preference after each step. Since every channel writes
 * the same key, each assertion shows the newest token replaced the one before. The two OPPO
 * services get data messages only, and the Huawei service gets an empty token; neither may change
 * the stored value.
 */
package com.valdavio.link.messageSerivce;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.heytap.msp.push.service.DataMessageCallbackService;
import com.hihonor.push.sdk.HonorMessageService;
import com.huawei.hms.push.HmsMessageService;
import com.valdavio.link.utils.SpUtils;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each push channel hands the app its token the way that channel does; the app keeps the last one under swPushToken. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private static String token() {
        // The default "" stands for no token stored yet.
        return SpUtils.get(RuntimeEnvironment.getApplication(), "swPushToken", "");
    }

    @Test
    public void everyPushChannelStoresItsToken() {
        Context app = RuntimeEnvironment.getApplication();
        // The FCM service is handed the NEW_TOKEN intent through handleIntent directly, with the
        // token in the "token" extra.
        Robolectric.buildService(FCMMsgService.class).create().get()
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1"));
        assertEquals("fcm-1", token());

        // The HMS and Honor services are started with their messaging-event intent, so the token
        // arrives through onStartCommand.
        Robolectric.buildService(HuaweiMessageService.class, new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra(HmsMessageService.EXTRA_TOKEN, "hms-1")).create().startCommand(0, 1);
        assertEquals("hms-1", token());

        Robolectric.buildService(HonorMsgService.class, new Intent("com.hihonor.push.action.MESSAGING_EVENT")
                .putExtra(HonorMessageService.EXTRA_TOKEN, "honor-1")).create().startCommand(0, 1);
        assertEquals("honor-1", token());

        // The vivo receiver is reached by a broadcast limited to the app's package, with method
        // regid and the token in EXTRA_CONTENT.
        app.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE").setPackage(app.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_METHOD, "regid").putExtra(OpenClientPushMessageReceiver.EXTRA_CONTENT, "vivo-1"));
        // Broadcast delivery is queued on the main looper, so it must run before the token is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vivo-1", token());

        // OPPO's channels pass data messages only; they leave the token
        for (Class<? extends android.app.Service> c : java.util.List.of(OppoPushMessageService.class, OppoAppPushMessageService.class))
            Robolectric.buildService(c, new Intent("com.heytap.msp.push.RECEIVE_MCS_MESSAGE")
                    .putExtra(DataMessageCallbackService.EXTRA_CONTENT, "{\"uid\":\"VDLP1W000000001\"}")).create().startCommand(0, 1);
        assertEquals("vivo-1", token());

        // an empty token leaves the stored one
        Robolectric.buildService(HuaweiMessageService.class, new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .putExtra(HmsMessageService.EXTRA_TOKEN, "")).create().startCommand(0, 1);
        assertEquals("vivo-1", token());
    }
}
