package com.valdavio.link.entity;

/**
 * MQTT 设备消息（fastjson）：flag 为消息类型，value 为取值。
 */
public class MqttMsgBean {
    private String deviceId;
    private String flag;
    private String value;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
