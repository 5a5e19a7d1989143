// Stand-in for the camera SDK com.aidriving.library_core: the device model pictures.
package com.aidriving.library_core.platform.bean.response.deviceImagePath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncDeviceImagePathRes {
    public static class Data implements Serializable {
        private List<Record> records = new ArrayList<>();

        public List<Record> getRecords() { return records; }
        public void setRecords(List<Record> records) { this.records = records; }
    }
}
