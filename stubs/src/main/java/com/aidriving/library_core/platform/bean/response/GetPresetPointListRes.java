// Stand-in for the camera SDK com.aidriving.library_core: a PTZ camera's preset positions.
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetPresetPointListRes {
    public static class PresetPointInfo implements Serializable {
        public List<CollectionModel> records = new ArrayList<>();

        public List<CollectionModel> getRecords() { return records; }
    }

    public static class CollectionModel implements Serializable {
        public int presetIndex;
        public String name;
        /** Picture of the preset's view, as saved with it. */
        public String coverPath;

        public int getPresetIndex() { return presetIndex; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCoverPath() { return coverPath; }
    }
}
