package com.valdavio.link.entity;

import java.io.Serializable;

/**
 * 国家/地区，由 fastjson 从 assets/country.json 读取；server 为区域（拼入域名）。
 */
public class countryBean implements Serializable {
    private String countryCode;
    private String server;
    private String nameEn;
    private String nameZh;

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getServer() { return server; }
    public void setServer(String server) { this.server = server; }
    public String getNameEn() { return nameEn; }
    public void setNameEn(String nameEn) { this.nameEn = nameEn; }
    public String getNameZh() { return nameZh; }
    public void setNameZh(String nameZh) { this.nameZh = nameZh; }
}
