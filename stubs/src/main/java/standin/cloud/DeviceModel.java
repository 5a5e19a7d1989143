// Stand-in (not project code): a device model of the in-memory cloud, read from standin/devices.json.
package standin.cloud;

import java.util.List;
import java.util.Map;

public class DeviceModel {
    public String name, defaultName, firmware, image;
    /** cameraType 0 Wi-Fi, 1 4G; lowPower 1 = battery device; channelNum/screenNum as in CameraModel. */
    public int cameraType, lowPower, channelNum = 1, screenNum = 1;
    /** Selectable stream levels (0 SD, 1 HD, 2 highest). */
    public List<Integer> qualities;
    /** Capability flags named like the CameraModel fields (supportPtz, supportSiren, ...), 1 = has it. */
    public Map<String, Integer> caps;
    /** When the model's picture last changed (ms), for syncDeviceImagePath. */
    public long updateTime;
}
