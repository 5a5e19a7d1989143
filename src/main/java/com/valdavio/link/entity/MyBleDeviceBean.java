package com.valdavio.link.entity;

import com.clj.fastble.data.BleDevice;

/**
 * 蓝牙扫描到的设备及其入库查询结果（netWorkData 表示查询已返回）。
 */
public class MyBleDeviceBean {
    private BleDevice bledevice;
    private String devid;
    private boolean netWorkData;
    private boolean wareHouse;
    private String model;
    private String ddnsHost;
    private int wifiType;
    private boolean bind;
    private String version;
    private Integer status;
    private String logoPath;

    public BleDevice getBledevice() { return bledevice; }
    public void setBledevice(BleDevice bledevice) { this.bledevice = bledevice; }
    public String getDevid() { return devid; }
    public void setDevid(String devid) { this.devid = devid; }
    public boolean isNetWorkData() { return netWorkData; }
    public void setNetWorkData(boolean netWorkData) { this.netWorkData = netWorkData; }
    public boolean isWareHouse() { return wareHouse; }
    public void setWareHouse(boolean wareHouse) { this.wareHouse = wareHouse; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getDdnsHost() { return ddnsHost; }
    public void setDdnsHost(String ddnsHost) { this.ddnsHost = ddnsHost; }
    public int getWifiType() { return wifiType; }
    public void setWifiType(int wifiType) { this.wifiType = wifiType; }
    public boolean isBind() { return bind; }
    public void setBind(boolean bind) { this.bind = bind; }
    public void setVersion(String version) { this.version = version; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getLogoPath() { return logoPath; }
    public void setLogoPath(String logoPath) { this.logoPath = logoPath; }
}
