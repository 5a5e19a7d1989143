// Stand-in for the camera SDK com.aidriving.library_core: helpers on a camera model.
package com.aidriving.library_core.utils;

import com.aidriving.library_core.platform.bean.response.GetDeviceListRes;

public class CameraModelHelp {
    /** One video channel: its cloud files are stored under the uid itself, not uid_0, uid_1 ... */
    public static boolean isSingleScreen(GetDeviceListRes.CameraModel model) {
        return model.channelNum <= 1;
    }
}
