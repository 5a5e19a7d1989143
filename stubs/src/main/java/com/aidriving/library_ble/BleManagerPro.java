// Stand-in for the Bluetooth set-up SDK's (library_ble) BleManagerPro: finds cameras over Bluetooth LE
// (a camera advertises its uid as service data of the set-up service), connects to one and writes the
// Wi-Fi settings (ssid, password, server tag) to it as one JSON characteristic write. Built on Android's
// BluetoothLeScanner and BluetoothGatt; every callback comes on the main thread.
package com.aidriving.library_ble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManagerPro {
    /** The camera's set-up service (its service data is the uid) and its Wi-Fi settings characteristic. */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WIFI_CHAR_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");

    private static final BleManagerPro INSTANCE = new BleManagerPro();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    private final Map<String, PendingWrite> writes = new HashMap<>();
    private final Set<String> found = new HashSet<>();
    private final Set<String> closing = new HashSet<>();
    private Application app;
    private BluetoothAdapter adapter;
    private ScanCallback scanCallback;
    private BleScanCallbackPro scanListener;

    public static BleManagerPro getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        app = application;
        BluetoothManager bm = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = bm == null ? null : bm.getAdapter();
    }

    public void startScan(BleScanCallbackPro callback) {
        stopScan();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            main.post(() -> { callback.onScanStarted(false); callback.onScanFinished(); });
            return;
        }
        found.clear();
        scanListener = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int type, ScanResult r) {
                ScanRecord rec = r.getScanRecord();
                byte[] data = rec == null ? null : rec.getServiceData(new ParcelUuid(SERVICE_UUID));
                if (data == null || data.length == 0) return;
                String uid = new String(data, StandardCharsets.UTF_8).trim();
                BleDevice dev = new BleDevice(r.getDevice(), r.getRssi(), rec.getBytes(), r.getTimestampNanos());
                main.post(() -> {
                    if (scanListener == callback && found.add(dev.getMac())) callback.onScanning(dev, uid);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> { callback.onScanStarted(false); callback.onScanFinished(); });
            }
        };
        scanner.startScan(scanCallback);
        main.post(() -> callback.onScanStarted(true));
    }

    public void stopScan() {
        if (scanCallback == null) return;
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) scanner.stopScan(scanCallback);
        BleScanCallbackPro cb = scanListener;
        scanCallback = null;
        scanListener = null;
        main.post(cb::onScanFinished);
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        main.post(callback::onStartConnect);
        String mac = bleDevice.getMac();
        BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            private boolean connected;

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                main.post(() -> {
                    callback.onConnectionStateChange(gatt, status, newState);
                    if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                        connected = true;
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gatts.remove(mac);
                        boolean active = closing.remove(mac);
                        gatt.close();
                        if (connected) callback.onDisConnected(active, bleDevice, gatt, status);
                        else callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_GATT, "connect status " + status));
                        connected = false;
                    }
                });
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                main.post(() -> {
                    callback.onServicesDiscovered(gatt, status);
                    if (status == BluetoothGatt.GATT_SUCCESS) callback.onConnectSuccess(bleDevice, gatt, status);
                    else gatt.disconnect();
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
                main.post(() -> {
                    PendingWrite w = writes.remove(mac);
                    if (w == null) return;
                    if (status == BluetoothGatt.GATT_SUCCESS) w.callback.onWriteSuccess(1, 1, w.value);
                    else w.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write status " + status));
                });
            }
        };
        BluetoothDevice device = bleDevice.getDevice();
        BluetoothGatt gatt = app == null || device == null ? null : device.connectGatt(app, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            main.post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "no gatt")));
            return;
        }
        gatts.put(mac, gatt);
    }

    /** Sends {"ssid","password","server"} to the camera's Wi-Fi characteristic in one write. */
    public void write(BleDevice bleDevice, BluetoothGatt gatt, String ssid, String password, String serverTag, BleWriteCallback callback) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic c = service == null ? null : service.getCharacteristic(WIFI_CHAR_UUID);
        if (c == null) {
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "no wifi characteristic")));
            return;
        }
        JSONObject json = new JSONObject(true);
        json.put("ssid", ssid);
        json.put("password", password);
        json.put("server", serverTag);
        byte[] value = json.toJSONString().getBytes(StandardCharsets.UTF_8);
        writes.put(bleDevice.getMac(), new PendingWrite(callback, value));
        boolean ok;
        if (Build.VERSION.SDK_INT >= 33) {
            ok = gatt.writeCharacteristic(c, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0;
        } else {
            c.setValue(value);
            c.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            ok = gatt.writeCharacteristic(c);
        }
        if (!ok) {
            writes.remove(bleDevice.getMac());
            main.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "write not started")));
        }
    }

    public void disconnectAllDevice() {
        for (Map.Entry<String, BluetoothGatt> e : gatts.entrySet()) {
            closing.add(e.getKey());
            e.getValue().disconnect();
        }
    }

    public void destroy() {
        stopScan();
        for (BluetoothGatt g : gatts.values()) g.close();
        gatts.clear();
        writes.clear();
        closing.clear();
    }

    private record PendingWrite(BleWriteCallback callback, byte[] value) {
    }
}
