// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSession (not served): one run of a command.
package com.arthenica.ffmpegkit;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong IDS = new AtomicLong();

    private final long sessionId = IDS.incrementAndGet();
    private final String command;
    final FFmpegSessionCompleteCallback completeCallback;
    final LogCallback logCallback;
    final StatisticsCallback statisticsCallback;
    volatile SessionState state = SessionState.CREATED;
    volatile ReturnCode returnCode;
    /**
     * Never assigned in this stub, so getFailStackTrace always returns null; FFmpegKit fills it
     * when a session fails with an exception.
     */
    volatile String failStackTrace;
    volatile boolean cancelled;

    FFmpegSession(String command, FFmpegSessionCompleteCallback complete, LogCallback log, StatisticsCallback statistics) {
        this.command = command;
        completeCallback = complete;
        logCallback = log;
        statisticsCallback = statistics;
    }

    public long getSessionId() { return sessionId; }

    public String getCommand() { return command; }

    public SessionState getState() { return state; }

    public ReturnCode getReturnCode() { return returnCode; }

    public String getFailStackTrace() { return failStackTrace; }
}
