// Stand-in for the camera SDK com.aidriving.library_core: device parameters read back from a camera.
package com.aidriving.library_core.platform.bean.response.ipcTransmit;

import java.io.Serializable;

public class IpcTransmitForPostRes {
    public static class DeviceUploadParam implements Serializable {
        public int siren, white_light, dev_volume, screen_status, anti_flicker, motion_detect,
                person_detect, dev_indicator, change_resolution;

        public int getSiren() { return siren; }
        public int getWhite_light() { return white_light; }
        public int getDev_volume() { return dev_volume; }
        public int getScreen_status() { return screen_status; }
        public int getAnti_flicker() { return anti_flicker; }
        public int getMotion_detect() { return motion_detect; }
        public int getPerson_detect() { return person_detect; }
        public int getDev_indicator() { return dev_indicator; }
        public int getChange_resolution() { return change_resolution; }

        @Override
        public String toString() {
            return "DeviceUploadParam{siren=" + siren + ", white_light=" + white_light + ", dev_volume=" + dev_volume
                    + ", screen_status=" + screen_status + ", anti_flicker=" + anti_flicker + ", motion_detect=" + motion_detect
                    + ", person_detect=" + person_detect + ", dev_indicator=" + dev_indicator + ", change_resolution=" + change_resolution + "}";
        }
    }
}
