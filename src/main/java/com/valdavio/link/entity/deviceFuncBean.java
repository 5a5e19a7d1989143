package com.valdavio.link.entity;

/**
 * 设备功能标签（fastjson 解析 labelList）；ischoose 仅本地使用。
 */
public class deviceFuncBean {
    private String id;
    private String labelName;
    private String labelAddress;
    private boolean ischoose;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getLabelName() { return labelName; }
    public void setLabelName(String labelName) { this.labelName = labelName; }
    public String getLabelAddress() { return labelAddress; }
    public void setLabelAddress(String labelAddress) { this.labelAddress = labelAddress; }
    public boolean isIschoose() { return ischoose; }
    public void setIschoose(boolean ischoose) { this.ischoose = ischoose; }
}
