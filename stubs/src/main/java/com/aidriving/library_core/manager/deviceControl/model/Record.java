// Stand-in for the camera SDK com.aidriving.library_core: device-control model: one SD-card recording;
// path is "x_<startSec>_<endSec>.<ext>", time its start (for sorting).
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class Record implements Serializable {
    public String path;
    public Long time;

    public Record() { }
    public Record(String path, Long time) { this.path = path; this.time = time; }
}
