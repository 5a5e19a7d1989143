// Stand-in for the camera SDK com.aidriving.library_core: the answer to binding a device.
package com.aidriving.library_core.platform.bean.response;

import java.io.Serializable;

public class BindDeviceRes {
    public static class DeviceBindInfo implements Serializable {
        private String defaultName;

        public DeviceBindInfo() { }
        public DeviceBindInfo(String defaultName) { this.defaultName = defaultName; }

        public String getDefaultName() { return defaultName; }
    }
}
