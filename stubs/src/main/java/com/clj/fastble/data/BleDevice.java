// Stand-in for FastBle's com.clj.fastble.data.BleDevice (not served): a found BLE device, i.e. the
// BluetoothDevice with the rssi and scan record of its advertisement, passed between screens as a Parcelable.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are final and set only by the constructors; FastBle's BleDevice also has setters and a
 * getKey of name plus mac, which this stub lacks.
 */
public class BleDevice implements Parcelable {
    private final BluetoothDevice mDevice;
    private final byte[] mScanRecord;
    private final int mRssi;
    private final long mTimestampNanos;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecord, long timestampNanos) {
        mDevice = device;
        mRssi = rssi;
        mScanRecord = scanRecord;
        mTimestampNanos = timestampNanos;
    }

    protected BleDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mScanRecord = in.createByteArray();
        mRssi = in.readInt();
        mTimestampNanos = in.readLong();
    }

    @SuppressWarnings("MissingPermission")
    public String getName() { return mDevice == null ? null : mDevice.getName(); }
    public String getMac() { return mDevice == null ? null : mDevice.getAddress(); }
    public BluetoothDevice getDevice() { return mDevice; }
    public byte[] getScanRecord() { return mScanRecord; }
    public int getRssi() { return mRssi; }
    public long getTimestampNanos() { return mTimestampNanos; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeByteArray(mScanRecord);
        dest.writeInt(mRssi);
        dest.writeLong(mTimestampNanos);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override public BleDevice createFromParcel(Parcel in) { return new BleDevice(in); }
        @Override public BleDevice[] newArray(int size) { return new BleDevice[size]; }
    };
}
