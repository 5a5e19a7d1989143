// Stand-in for FastBle's com.clj.fastble.callback.BleWriteCallback (not served): progress of a
// characteristic write (packet current of total, the bytes just written) or its failure.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
