package app.core;

import android.os.Handler;
import android.os.HandlerThread;

import future.PendingResult;

/**
 * The camera runtime's init state, its handler and worker thread, guarded by lock.
 */
public final class CameraInstance {
    public final Object lock = new Object();
    public Handler handler;
    public HandlerThread workerThread;
    // 0 not started, 1 initializing, 2 and 3 initialized or failed, 5 shut down.
    public int initState;
    public PendingResult shutdownFuture;

    // Lets the worker thread finish the messages already queued, then stop.
    public static void shutdownThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
