// Stand-in for the camera SDK com.aidriving.library_core: a device's firmware state.
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;

public class GetDeviceSoftInfoRes implements Serializable {
    /** isUpdate 1 when newer firmware exists; updateStatus 0 idle, 1 downloading, 2 installing, 5 done. */
    private int isUpdate, updateStatus;
    private String updateVersion;

    public int getIsUpdate() { return isUpdate; }
    public void setIsUpdate(int isUpdate) { this.isUpdate = isUpdate; }
    public int getUpdateStatus() { return updateStatus; }
    public void setUpdateStatus(int updateStatus) { this.updateStatus = updateStatus; }
    public String getUpdateVersion() { return updateVersion; }
    public void setUpdateVersion(String updateVersion) { this.updateVersion = updateVersion; }
}
