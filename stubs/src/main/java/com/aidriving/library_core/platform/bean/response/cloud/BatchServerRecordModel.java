// Stand-in for the camera SDK com.aidriving.library_core: one day of a camera's cloud recording files,
// as the cloud answers; CloudManager.processRecordFileModes turns it into playable segments.
package com.aidriving.library_core.platform.bean.response.cloud;

import java.io.Serializable;
import java.util.ArrayList;

public class BatchServerRecordModel implements Serializable {
    public String uid, date;
    public CloudServer cloudServer;
    public ArrayList<RecordFile> files = new ArrayList<>();

    /** One fixed-length file; channel 0..2; type 0 plain, 1 motion, 2 person; filePath = object path. */
    public static class RecordFile implements Serializable {
        public int channel, type;
        public long beginTime, endTime;
        public String filePath;
    }

    @Override
    public String toString() { return "BatchServerRecordModel{uid=" + uid + ", date=" + date + ", files=" + files.size() + "}"; }
}
