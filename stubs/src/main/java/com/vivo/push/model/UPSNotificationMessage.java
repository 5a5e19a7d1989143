// Stand-in for vivo Push's com.vivo.push.model.UPSNotificationMessage (not served): a notification.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private final long msgId;
    private final String title, content;

    public UPSNotificationMessage(long msgId, String title, String content) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
    }

    public long getMsgId() { return msgId; }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
