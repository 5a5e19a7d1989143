package com.valdavio.link.entity;

import java.io.Serializable;

/**
 * 报警消息（Gson 解析，Serializable 放入 "curlist"）；alarmTime 为毫秒时间戳字符串，choose 仅本地使用。
 */
public class MsgBean implements Serializable {
    private String id;
    private String alarmTime;
    private String alarmType;
    private String alarmMsg;
    private String imageUrl;
    private int flagRead;
    private boolean choose;

    public String getId() { return id; }
    public String getAlarmTime() { return alarmTime; }
    public String getAlarmType() { return alarmType; }
    public String getAlarmMsg() { return alarmMsg; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getFlagRead() { return flagRead; }
    public void setFlagRead(int flagRead) { this.flagRead = flagRead; }
    public boolean isChoose() { return choose; }
    public void setChoose(boolean choose) { this.choose = choose; }
}
