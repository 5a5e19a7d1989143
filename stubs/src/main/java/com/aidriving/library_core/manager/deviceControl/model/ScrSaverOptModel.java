// Stand-in for the camera SDK com.aidriving.library_core: device-control model: the screensaver of a camera
// with a home screen (pptTime = slideshow seconds, index = the picture shown) and
// the pictures it holds (local file paths).
package com.aidriving.library_core.manager.deviceControl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScrSaverOptModel implements Serializable {
    public int pptTime, index;
    public final List<String> pictures = new ArrayList<>();

    public int getPptTime() { return pptTime; }
    public int getIndex() { return index; }
    public List<String> getPictures() { return pictures; }
}
