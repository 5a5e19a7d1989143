// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback (not served).
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
