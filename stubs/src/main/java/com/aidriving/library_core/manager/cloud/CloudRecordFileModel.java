// Stand-in for the camera SDK com.aidriving.library_core: a cloud recording segment (its files in
// subList) or one file of a segment.
package com.aidriving.library_core.manager.cloud;

import com.aidriving.library_core.platform.bean.response.cloud.CloudServer;

import java.io.Serializable;
import java.util.ArrayList;

public class CloudRecordFileModel implements Serializable {
    public long beginTime, endTime;
    /** 0 plain recording, 1 motion, 2 person. */
    private int type;
    private String filePath, m3u8Path = "", coverPath;
    private CloudServer cloudServer;
    private boolean hasM3u8Path;
    private ArrayList<CloudRecordFileModel> subList = new ArrayList<>();

    public CloudRecordFileModel() { }

    public CloudRecordFileModel(long beginTime, long endTime, int type, String filePath, CloudServer cloudServer) {
        this.beginTime = beginTime; this.endTime = endTime; this.type = type; this.filePath = filePath; this.cloudServer = cloudServer;
    }

    public long getBeginTime() { return beginTime; }
    public long getEndTime() { return endTime; }
    public int getType() { return type; }
    public String getFilePath() { return filePath; }
    public CloudServer getCloudServer() { return cloudServer; }
    public ArrayList<CloudRecordFileModel> getSubList() { return subList; }
    public String getM3u8Path() { return m3u8Path; }
    public void setM3u8Path(String m3u8Path) { this.m3u8Path = m3u8Path; }
    public boolean isHasM3u8Path() { return hasM3u8Path; }
    public void setHasM3u8Path(boolean hasM3u8Path) { this.hasM3u8Path = hasM3u8Path; }
    public String getCoverPath() { return coverPath; }
    public void setCoverPath(String coverPath) { this.coverPath = coverPath; }

    @Override
    public String toString() { return "CloudRecordFileModel{" + beginTime + "-" + endTime + ", type=" + type + ", files=" + subList.size() + "}"; }
}
