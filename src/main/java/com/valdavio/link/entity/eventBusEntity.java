package com.valdavio.link.entity;

/**
 * EventBus 事件：msgid 见 Constant 中的 event_* 名称。
 */
public class eventBusEntity {
    private final int msgid;
    private final String msgname;
    private final String msgObj;
    private final String msgExt;

    public eventBusEntity(int msgid, String msgname, String msgObj, String msgExt) {
        this.msgid = msgid;
        this.msgname = msgname;
        this.msgObj = msgObj;
        this.msgExt = msgExt;
    }

    public int getMsgid() { return msgid; }
    public String getMsgObj() { return msgObj; }
    public String getMsgExt() { return msgExt; }
}
