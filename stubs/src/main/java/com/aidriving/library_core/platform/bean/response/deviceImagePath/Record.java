// Stand-in for the camera SDK com.aidriving.library_core: a device model's picture (name = model name).
package com.aidriving.library_core.platform.bean.response.deviceImagePath;

import java.io.Serializable;

public class Record implements Serializable {
    private String name, path;

    public Record() { }
    public Record(String name, String path) { this.name = name; this.path = path; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
