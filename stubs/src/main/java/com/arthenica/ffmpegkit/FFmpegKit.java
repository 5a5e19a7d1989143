// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKit (not served; no ffmpeg here). It carries out
// the two commands the app builds, parsing just the arguments they use (-i, -ss, -t, -b:v, -frames:v/-vframes,
// the output path; other options are skipped with their value):
//  - join: the inputs (files or http(s) URLs) are copied byte by byte, in order, into the output file.
//    Media time is counted at the -b:v rate (default 1000k): "-ss" before an -i skips that much of that
//    input, "-t" before an -i caps what is read of it, "-t" after the last -i caps the whole output. Each input opened logs ffmpeg's "Input #n, ..., from '<url>':".
//  - one frame as JPEG (-frames:v 1 / -vframes 1, or an output ending in .jpg/.jpeg/.png): the first input
//    decoded as a picture if it is one, else a plain grey 640x360 frame, written with Bitmap.compress.
// Log, statistics (time = media ms written, size = bytes) and completion callbacks come on the main thread.
// Return code 0 = done, 1 = failed (e.g. an input that cannot be opened; the reason is logged), 255 = cancelled.
package com.arthenica.ffmpegkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final int INFO = 32, ERROR = 16;
    /**
     * Log, statistics and completion callbacks are all posted through this main-thread Handler,
     * whereas FFmpegKit calls them on its own background threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback complete, LogCallback log, StatisticsCallback statistics) {
        FFmpegSession s = new FFmpegSession(command, complete, log, statistics);
        RUNNING.add(s);
        POOL.execute(() -> {
            run(s);
            if (complete != null) MAIN.post(() -> complete.apply(s));
        });
        return s;
    }

    /** Runs the command on the calling thread. */
    public static FFmpegSession execute(String command) {
        FFmpegSession s = new FFmpegSession(command, null, null, null);
        RUNNING.add(s);
        run(s);
        return s;
    }

    /** Stops every running command (return code 255). */
    public static void cancel() {
        for (FFmpegSession s : RUNNING) s.cancelled = true;
    }

    private static void run(FFmpegSession s) {
        s.state = SessionState.RUNNING;
        int rc;
        try {
            rc = perform(s, tokens(s.getCommand()));
        } catch (Exception e) {
            log(s, ERROR, e.toString());
            rc = 1;
        }
        RUNNING.remove(s);
        s.returnCode = new ReturnCode(s.cancelled ? ReturnCode.CANCEL : rc);
        s.state = SessionState.COMPLETED;
    }

    private static int perform(FFmpegSession s, List<String> args) throws IOException {
        List<String> inputs = new ArrayList<>();
        List<Double> caps = new ArrayList<>(), skips = new ArrayList<>();
        String output = null;
        double pendingT = -1, pendingSs = 0;
        long bytesPerSec = 1000_000 / 8;
        boolean oneFrame = false;
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (!a.startsWith("-") || a.length() == 1) { output = a; continue; }
            if (a.equals("-y") || a.equals("-n") || a.equals("-an") || a.equals("-hide_banner")) continue;
            String v = i + 1 < args.size() ? args.get(++i) : "";
            switch (a) {
                case "-i": inputs.add(v); caps.add(pendingT); skips.add(pendingSs); pendingT = -1; pendingSs = 0; break;
                case "-ss": pendingSs = seconds(v); break;
                case "-t": pendingT = seconds(v); break;
                case "-b:v": bytesPerSec = bits(v) / 8; break;
                case "-frames:v": case "-vframes": oneFrame = v.equals("1"); break;
            }
        }
        if (inputs.isEmpty() || output == null) throw new IOException("At least one input and one output file must be specified");
        String lower = output.toLowerCase();
        // Only a still picture that BitmapFactory can read yields real pixels; ffmpeg itself would
        // decode an actual frame from a video input.
        if (oneFrame || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) return frame(s, inputs.get(0), output);

        double outCap = pendingT;
        long written = 0, total = outCap >= 0 ? (long) (outCap * bytesPerSec) : Long.MAX_VALUE;
        byte[] buf = new byte[64 * 1024];
        // ffmpeg demuxes and remuxes or re-encodes its inputs; here their bytes pass through
        // unchanged into one file.
        try (OutputStream out = new FileOutputStream(output)) {
            for (int k = 0; k < inputs.size() && written < total; k++) {
                try (InputStream in = open(inputs.get(k))) {
                    // The format shown is always this fixed text, while ffmpeg prints the
                    // container format it actually detected.
                    log(s, INFO, "Input #" + k + ", mov,mp4,m4a,3gp,3g2,mj2, from '" + inputs.get(k) + "':");
                    long left = Math.min(caps.get(k) >= 0 ? (long) (caps.get(k) * bytesPerSec) : Long.MAX_VALUE, total - written);
                    int n;
                    for (long skip = (long) (skips.get(k) * bytesPerSec); skip > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, skip))) > 0; ) skip -= n;
                    while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) > 0) {
                        if (s.cancelled) return ReturnCode.CANCEL;
                        out.write(buf, 0, n);
                        written += n;
                        left -= n;
                        // Time comes from the byte count, not from stream timestamps as in ffmpeg:
                        // at the default 125000 bytes/s, 250000 bytes written gives 2000 ms.
                        stats(s, written * 1000.0 / bytesPerSec, written);
                    }
                }
            }
        }
        return ReturnCode.SUCCESS;
    }

    private static int frame(FFmpegSession s, String input, String output) throws IOException {
        Bitmap bmp;
        try (InputStream in = open(input)) {
            log(s, INFO, "Input #0, mov,mp4,m4a,3gp,3g2,mj2, from '" + input + "':");
            bmp = BitmapFactory.decodeStream(in);
        }
        if (bmp == null) {
            bmp = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFF808080);
        }
        if (s.cancelled) return ReturnCode.CANCEL;
        try (FileOutputStream out = new FileOutputStream(output)) {
            bmp.compress(output.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        stats(s, 0, new java.io.File(output).length());
        return ReturnCode.SUCCESS;
    }

    private static InputStream open(String input) throws IOException {
        return input.matches("^(https?|file):.*") ? new URL(input).openStream() : new FileInputStream(input);
    }

    private static void log(FFmpegSession s, int level, String msg) {
        if (s.logCallback != null) {
            Log l = new Log(s.getSessionId(), level, msg);
            MAIN.post(() -> s.logCallback.apply(l));
        }
    }

    private static void stats(FFmpegSession s, double timeMs, long size) {
        if (s.statisticsCallback != null) {
            Statistics st = new Statistics(s.getSessionId(), timeMs, size);
            MAIN.post(() -> s.statisticsCallback.apply(st));
        }
    }

    /** "HH:MM:SS[.ms]", "MM:SS" or plain seconds. */
    private static double seconds(String v) {
        double t = 0;
        for (String p : v.split(":")) t = t * 60 + Double.parseDouble(p);
        return t;
    }

    private static long bits(String v) {
        char u = Character.toLowerCase(v.charAt(v.length() - 1));
        long m = u == 'k' ? 1000 : u == 'm' ? 1000_000 : 1;
        return (long) (Double.parseDouble(m == 1 ? v : v.substring(0, v.length() - 1)) * m);
    }

    /** Splits at spaces outside single or double quotes, dropping the quotes (as FFmpegKit does). */
    private static List<String> tokens(String cmd) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        boolean any = false;
        for (char c : cmd.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else cur.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
                any = true;
            } else if (c == ' ') {
                if (any || cur.length() > 0) out.add(cur.toString());
                cur.setLength(0);
                any = false;
            } else cur.append(c);
        }
        if (any || cur.length() > 0) out.add(cur.toString());
        return out;
    }
}
