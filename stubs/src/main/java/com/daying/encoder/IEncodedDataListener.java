// Stand-in for the phone-camera encoder library's com.daying.encoder.IEncodedDataListener (not served).
package com.daying.encoder;

public interface IEncodedDataListener {
    /** An encoded frame: {@code buf} from {@code offset} on. */
    void onData(int type, byte[] buf, int offset);

    void onStartPreviewResult(boolean success, int width, int height);

    void onPrePared();

    void onPreviewFrame(byte[] data, int width, int height, int rotation);
}
