package com.valdavio.link.entity;

/**
 * 预览页功能栏项：图标资源、名称字符串资源、是否开关及其值。
 */
public class drawerfuncEntity {
    private int res;
    private int funcname;
    private boolean istoggle;
    private int value;

    public drawerfuncEntity(int res, int funcname, boolean istoggle, int value) {
        this.res = res;
        this.funcname = funcname;
        this.istoggle = istoggle;
        this.value = value;
    }

    public int getRes() { return res; }
    public void setRes(int res) { this.res = res; }
    public int getFuncname() { return funcname; }
    public void setFuncname(int funcname) { this.funcname = funcname; }
    public boolean isIstoggle() { return istoggle; }
    public void setIstoggle(boolean istoggle) { this.istoggle = istoggle; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
