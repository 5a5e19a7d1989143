// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.Log (not served): one line of ffmpeg's output.
package com.arthenica.ffmpegkit;

/**
 * Level is a plain int with no getter here; FFmpegKit's Log takes a Level enum and exposes it
 * through getLevel.
 */
public class Log {
    private final long sessionId;
    private final int level;
    private final String message;

    public Log(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    public long getSessionId() { return sessionId; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "Log{sessionId=" + sessionId + ", level=" + level + ", message='" + message + "'}"; }
}
