// Stand-in for the camera SDK com.aidriving.library_core: device-control model: the alarm sound and its weekly schedule.
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class SoundAlertsConfigModel implements Serializable {
    public SoundAlertsConfig sound_alerts_config;

    public SoundAlertsConfig getSound_alerts_config() { return sound_alerts_config; }

    public static class SoundAlertsConfig implements Serializable {
        public int sound_id;
        /** [7 weekdays][24 hours], 1 = alerts on. */
        public int[][] sound_alerts_time;

        public int getSound_id() { return sound_id; }
        public int[][] getSound_alerts_time() { return sound_alerts_time; }
    }
}
