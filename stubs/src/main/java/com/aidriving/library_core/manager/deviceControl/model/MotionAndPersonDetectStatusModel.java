// Stand-in for the camera SDK com.aidriving.library_core: device-control model: motion and person detection settings.
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class MotionAndPersonDetectStatusModel implements Serializable {
    /** Sensitivities 1, 3 or 5; alertsInterval in minutes (1, 3, 5). */
    public int motionSensitivity, motionDetect, personDetectSensitivity, personDetect, alertsInterval,
            personTrack, motionTrack, soundLightAlertsMode, soundLightAlertsEnable;

    public int getMotionSensitivity() { return motionSensitivity; }
    public int getMotionDetect() { return motionDetect; }
    public int getPersonDetectSensitivity() { return personDetectSensitivity; }
    public int getPersonDetect() { return personDetect; }
    public int getAlertsInterval() { return alertsInterval; }
    public int getPersonTrack() { return personTrack; }
    public int getMotionTrack() { return motionTrack; }
    public int getSoundLightAlertsMode() { return soundLightAlertsMode; }
    public int getSoundLightAlertsEnable() { return soundLightAlertsEnable; }
}
