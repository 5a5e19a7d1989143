// Stand-in for Huawei HMS Push's com.huawei.hms.push.HmsMessageService (not served): a plain Service
// that hands what a push service sends it to the app's overrides. The sender starts it with an intent
// (action com.huawei.push.action.MESSAGING_EVENT) carrying EXTRA_TOKEN (a new token) and/or
// EXTRA_DATA (a data message).
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String EXTRA_TOKEN = "token", EXTRA_DATA = "message_data";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            if (intent.hasExtra(EXTRA_DATA)) onMessageReceived(new RemoteMessage(intent.getStringExtra(EXTRA_DATA)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
