package com.valdavio.link.entity;

import java.io.Serializable;

/**
 * 屏保图片：path 为图片地址，enable 为是否选中（extra "imageList"）。
 */
public class ScreenChangeBean implements Serializable {
    private String path;
    private boolean enable;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
