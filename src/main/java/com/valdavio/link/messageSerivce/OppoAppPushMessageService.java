/*
 * Handles OPPO data messages by passing them to the base service and printing a marker line.
 */
package com.valdavio.link.messageSerivce;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoAppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        System.out.println("processMessage");
    }
}
