// Stand-in for the camera SDK com.aidriving.library_core: the users a device is shared with (filled by the
// stand-in's DeviceManager from the in-memory cloud, standin.cloud.CloudStore).
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;

public class GetShareUserListRes {

    /** One share user: userId (for deleteDeviceShareUser), nickname, account, purview (0 view only, 1 control). */
    public static class ShareUser implements Serializable {
        public String userId, nickName, account;
        public int purview;

        public String getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public String getAccount() { return account; }
        public int getPurview() { return purview; }
    }
}
