// Stand-in for the camera SDK com.aidriving.library_core: device-control model: basic settings of a camera.
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class BasicFunctionsStatusModel implements Serializable {
    /** videoFlip 0 or 180; antiFlicker 50, 60 or 0 (off); devVolume 0..100; batteryModel 2 = power-saving. */
    public int batteryModel, videoFlip, videoWatermark, devIndicator, devDormancy, antiFlicker, devVolume,
            nightVisionMode, batteryLevel, devDormancyTimeout;

    public int getBatteryModel() { return batteryModel; }
    public int getVideoFlip() { return videoFlip; }
    public int getVideoWatermark() { return videoWatermark; }
    public int getDevIndicator() { return devIndicator; }
    public int getDevDormancy() { return devDormancy; }
    public int getAntiFlicker() { return antiFlicker; }
    public int getDevVolume() { return devVolume; }
    public int getNightVisionMode() { return nightVisionMode; }
    public int getBatteryLevel() { return batteryLevel; }
    public int getDevDormancyTimeout() { return devDormancyTimeout; }
}
