// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.SessionState (not served).
package com.arthenica.ffmpegkit;

public enum SessionState { CREATED, RUNNING, FAILED, COMPLETED }
