// Stand-in for OPPO (heytap) Push's com.heytap.msp.push.service.DataMessageCallbackService (not served):
// a plain Service that hands each pass-through message a push service sends it (intent extras
// EXTRA_TITLE, EXTRA_CONTENT) to processMessage.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class DataMessageCallbackService extends Service {
    public static final String EXTRA_TITLE = "title", EXTRA_CONTENT = "content";

    public void processMessage(Context context, DataMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(EXTRA_CONTENT))
            processMessage(this, new DataMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT)));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
