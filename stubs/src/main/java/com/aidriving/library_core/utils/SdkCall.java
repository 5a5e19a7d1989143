// Stand-in for the camera SDK com.aidriving.library_core: how the stand-in answers a call. The work runs
// against the in-memory cloud (standin.cloud.CloudStore) at once; the answer, success or CloudError, is
// posted to the main thread, where the app expects its callbacks.
package com.aidriving.library_core.utils;

import android.os.Handler;
import android.os.Looper;

import com.aidriving.library_core.callback.IResultCallback;

import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.cloud.CloudError;

public final class SdkCall {
    public interface ErrorSink { void onError(int code, String msg); }

    private SdkCall() { }

    /** Runs work; posts ok(result), or err(code, message) if it threw a CloudError. */
    public static <T> void call(Supplier<T> work, Consumer<T> ok, ErrorSink err) {
        T r;
        try {
            r = work.get();
        } catch (CloudError e) {
            post(() -> err.onError(e.code, e.getMessage()));
            return;
        }
        post(() -> ok.accept(r));
    }

    /** Runs work; posts cb.onSuccess(), or cb.onError(code, message) if it threw a CloudError. */
    public static void done(Runnable work, IResultCallback cb) {
        call(() -> { work.run(); return null; }, v -> cb.onSuccess(), cb::onError);
    }

    /** Posts to the main thread. */
    public static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
