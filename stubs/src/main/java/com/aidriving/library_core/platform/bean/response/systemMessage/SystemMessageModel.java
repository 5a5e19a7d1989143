// Stand-in for the camera SDK com.aidriving.library_core: one system message of the account.
package com.aidriving.library_core.platform.bean.response.systemMessage;

import java.io.Serializable;

public class SystemMessageModel implements Serializable {
    private long id, pushTime;
    /** type 0 notice, 1 activity; isRead 0 unread, 1 read. */
    private int type, isRead;
    private String title, content, uid;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public long getPushTime() { return pushTime; }
    public void setPushTime(long pushTime) { this.pushTime = pushTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getIsRead() { return isRead; }
    public void setIsRead(int isRead) { this.isRead = isRead; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
}
