// Stand-in for Honor Push's com.hihonor.push.sdk.HonorPushDataMsg (not served): a data message.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) { this.data = data; }

    public String getData() { return data; }
}
