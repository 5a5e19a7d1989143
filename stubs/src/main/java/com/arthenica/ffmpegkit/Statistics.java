// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.Statistics (not served): progress of a running command.
package com.arthenica.ffmpegkit;

/**
 * Only session id, time and size are kept; FFmpegKit's Statistics also carries frame number, fps,
 * bitrate and speed.
 */
public class Statistics {
    private final long sessionId;
    private final double time;
    private final long size;

    public Statistics(long sessionId, double time, long size) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
    }

    public long getSessionId() { return sessionId; }

    /** Media time written so far, in ms. */
    public double getTime() { return time; }

    @Override
    public String toString() { return "Statistics{sessionId=" + sessionId + ", time=" + time + ", size=" + size + "}"; }
}
