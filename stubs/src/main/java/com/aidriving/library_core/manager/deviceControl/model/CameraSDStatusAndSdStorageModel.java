// Stand-in for the camera SDK com.aidriving.library_core: device-control model: SD-card state (1 or 4 = card present
// and usable, as the app reads it; storage mode 0 = continuous recording, 1 = on alarms only).
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class CameraSDStatusAndSdStorageModel implements Serializable {
    public int sdCardStatus, sdStorageMode;

    public int getSdCardStatus() { return sdCardStatus; }
    public int getSdStorageMode() { return sdStorageMode; }
}
