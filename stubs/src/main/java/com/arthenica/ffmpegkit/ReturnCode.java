// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.ReturnCode (not served): ffmpeg's exit code.
package com.arthenica.ffmpegkit;

/**
 * FFmpegKit's ReturnCode also offers isCancel; this stub has only isSuccess.
 */
public class ReturnCode {
    public static final int SUCCESS = 0, CANCEL = 255;

    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public static boolean isSuccess(ReturnCode rc) { return rc != null && rc.value == SUCCESS; }

    public int getValue() { return value; }

    @Override
    public String toString() { return String.valueOf(value); }
}
