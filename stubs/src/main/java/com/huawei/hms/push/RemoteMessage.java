// Stand-in for Huawei HMS Push's com.huawei.hms.push.RemoteMessage (not served): a data message whose
// payload is a string (usually JSON).
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    /**
     * HMS's RemoteMessage is built from a Bundle instead.
     */
    public RemoteMessage(String data) { this.data = data; }

    public String getData() { return data; }
}
