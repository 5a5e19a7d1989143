// Stand-in for the camera SDK com.aidriving.library_core: device-control model: SD-card state (1 or 4 = card present
// and usable, as the app reads it).
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class CameraSDStatusAndSdStorageModel implements Serializable {
    public int sdCardStatus;

    public int getSdCardStatus() { return sdCardStatus; }
}
