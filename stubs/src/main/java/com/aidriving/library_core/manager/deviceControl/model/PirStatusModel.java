// Stand-in for the camera SDK com.aidriving.library_core: device-control model: PIR alarm settings of a low-power camera.
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class PirStatusModel implements Serializable {
    public int pirSoundAlertsEnable, pirSoundAlertsVolume, pirLightAlertsEnable, motionTrack;

    public int getPirSoundAlertsEnable() { return pirSoundAlertsEnable; }
    public int getPirSoundAlertsVolume() { return pirSoundAlertsVolume; }
    public int getPirLightAlertsEnable() { return pirLightAlertsEnable; }
    public int getMotionTrack() { return motionTrack; }
}
