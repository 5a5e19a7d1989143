// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.LogCallback (not served).
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(Log log);
}
