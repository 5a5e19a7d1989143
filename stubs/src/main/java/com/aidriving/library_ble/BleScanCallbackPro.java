// Stand-in for the Bluetooth set-up SDK's (library_ble) BleScanCallbackPro: what a BLE scan reports:
// started, each camera found with the uid it advertises, finished.
package com.aidriving.library_ble;

import com.clj.fastble.data.BleDevice;

public abstract class BleScanCallbackPro {
    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice, String devUid);

    public abstract void onScanFinished();
}
