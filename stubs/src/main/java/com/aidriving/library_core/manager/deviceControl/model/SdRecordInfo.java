// Stand-in for the camera SDK com.aidriving.library_core: device-control model: SD-card search result with face data
// (the app ignores it; the stand-in camera never sends one).
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;

public class SdRecordInfo implements Serializable {
}
