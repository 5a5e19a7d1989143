// Stand-in for vivo Push's com.vivo.push.model.UnvarnishedMessage (not served): a pass-through message.
package com.vivo.push.model;

public class UnvarnishedMessage {
    private final long msgId;
    private final String message;

    public UnvarnishedMessage(long msgId, String message) {
        this.msgId = msgId;
        this.message = message;
    }

    public long getMsgId() { return msgId; }

    public String getMessage() { return message; }
}
