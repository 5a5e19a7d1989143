// Stand-in for OPPO (heytap) Push's com.heytap.msp.push.mode.DataMessage (not served): a pass-through message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String title, content;

    public DataMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }
}
