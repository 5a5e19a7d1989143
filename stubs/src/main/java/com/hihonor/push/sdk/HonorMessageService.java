// Stand-in for Honor Push's com.hihonor.push.sdk.HonorMessageService (not served): a plain Service that
// hands what a push service sends it to the app's overrides. The sender starts it with an intent
// (action com.hihonor.push.action.MESSAGING_EVENT) carrying EXTRA_TOKEN and/or EXTRA_DATA.
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    public static final String EXTRA_TOKEN = "token", EXTRA_DATA = "data";

    public void onNewToken(String token) {
    }

    public void onMessageReceived(HonorPushDataMsg message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(EXTRA_TOKEN)) onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            if (intent.hasExtra(EXTRA_DATA)) onMessageReceived(new HonorPushDataMsg(intent.getStringExtra(EXTRA_DATA)));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
