/*
 * Bundles 24 unrelated actions into one Runnable: a constructor stores an integer kind and one
 * target object, and run() casts the target to the type that kind expects and performs that
 * action. Kind and target must agree, because a mismatched pair fails with ClassCastException only
 * when run() executes, not when the task is built. Several branches lock monitors owned by the
 * target (the network state, the capture queue lock, the lock in case 13), so they coordinate with
 * other code that holds the same locks. Negative kinds and kinds above 22 fall to the default
 * branch and are treated as a ViewRenderer.
 */
package com.calsatro.app;

import analytics.PlayerController;
import analytics.PlayerEvent;
import analytics.PlayerEventListener;

import audio.AudioServices;

import availability.CameraAccessPriorities;

import bandwidth.NetworkMonitor;
import bandwidth.NetworkState;
import bandwidth.SampleBuffer;

import locale.CountryCodes;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.media.AudioManager;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.V_2;

import checks.StateChecks;

import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.bS;
import com.google.android.gms.internal.ads.qr;

import util.PlatformInfo;
import common.dispatch.PlaybackHandler;
import util.PlayerLog;
import util.QueryTask;
import common.dispatch.WeakMonitorTask;

import deferred.DeferredAction;
import deferred.DeferredTask;

import scheduling.ScheduledWork;

import player.MessageDeliveryException;
import player.MessageWrapper;
import player.PlaybackHost;
import player.RendererHost;

import io.flutter.plugin.platform.PlatformViewsController;

import sink.PlayerSettings;
import sink.ProgressTracker;

import java.util.LinkedHashSet;
import java.util.Locale;

import threading.ThreadRunner;

import camera.CameraCallback;
import camera.CameraHandle;
import camera.CameraSession;
import camera.CaptureQueue;

import rendering.ViewRenderer;

import fonts.FontLoadCallback;

/** Runs one of many small actions on the captured target, picked by kind. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run() and so decides which type target is cast to.
     */
    public final int kind;
    /**
     * Every branch dereferences target, so a null target throws NullPointerException when run()
     * executes.
     */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the kind 7 task; the message alone becomes the target.
     */
    public DispatchRunnable(PlaybackHost host, MessageWrapper message) {
        kind = 7;
        target = message;
    }

    /**
     * Builds the kind 6 task, which sends an analytics event through the host's
     * analyticsController.
     */
    public DispatchRunnable(PlaybackHost host, int unusedKind) {
        kind = 6;
        target = host;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                NotificationKeepAliveService.keepAlive((NotificationKeepAliveService) target);
                return;
            case 1:
                // The monitor is held only through a reference; if that returns null, the network
                // type is not read and nothing changes.
                WeakMonitorTask task = (WeakMonitorTask) target;
                NetworkMonitor networkMonitor = (NetworkMonitor) task.reference.get();
                if (networkMonitor != null) {
                    int type = task.detector.getNetworkType();
                    NetworkState state = networkMonitor.state;
                    // Every read and write of the network state below happens under the state's
                    // own monitor, so other code that locks it sees the update as one step.
                    synchronized (state) {
                        int previousType = state.networkType;
                        // Proceeds only when the stored type is 0 or resetOnNetworkChange is set,
                        // and also the type differs or no country code is known yet. Example:
                        // stored 3 with reset off does nothing; stored 0, new 0 and country null
                        // proceeds.
                        if ((previousType == 0 || state.resetOnNetworkChange)
                                && (previousType != type || state.countryCode == null)) {
                            // The type is stored before the next test, so for types 0, 1 and 8 it
                            // is recorded while the country, estimate and samples stay untouched.
                            state.networkType = type;
                            if (type != 0 && type != 1 && type != 8) {
                                // The country code is looked up once and then kept. The telephony
                                // network country ISO is preferred, and the default locale's
                                // country is used when there is no context or TelephonyManager or
                                // the ISO is null or empty; the result then goes through
                                // CountryCodes.normalize.
                                if (state.countryCode == null) {
                                    Context context = state.context;
                                    String description = PlatformInfo.description;
                                    TelephonyManager telephonyManager = context == null
                                            ? null
                                            : (TelephonyManager) context.getSystemService("phone");
                                    String country = telephonyManager == null
                                            ? null
                                            : telephonyManager.getNetworkCountryIso();
                                    if (TextUtils.isEmpty(country)) {
                                        country = Locale.getDefault().getCountry();
                                    }
                                    state.countryCode = CountryCodes.normalize(country);
                                }
                                // The estimate is recomputed for the new type, and the interrupted
                                // sample is reported before the counters are cleared. Elapsed time
                                // counts only while a transfer is active: activeTransfers 2,
                                // sampleStartMs 1000 and now 1500 report 500 ms with the pending
                                // sampleBytes, and zero active transfers report 0.
                                state.bitrateEstimate = state.bitrateEstimateFor(type);
                                state.clock.getClass();
                                long now = SystemClock.elapsedRealtime();
                                state.notifySample(state.activeTransfers > 0 ? (int) (now - state.sampleStartMs) : 0, state.sampleBytes, state.bitrateEstimate);
                                // Sampling restarts from now with zero totals and an emptied
                                // sample buffer, so figures measured before the change do not feed
                                // the new estimate.
                                state.sampleStartMs = now;
                                state.totalElapsedMs = 0L;
                                state.totalBytes = 0L;
                                state.sampleBytes = 0L;
                                SampleBuffer buffer = state.samples;
                                buffer.entries.clear();
                                buffer.sortOrder = -1;
                                buffer.nextIndex = 0;
                                buffer.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            case 2:
                // Runs the pending runnable at most once; it is cleared only after run() returns,
                // so a runnable that throws stays set.
                DeferredTask callback = (DeferredTask) target;
                Runnable pending = callback.pendingRunnable;
                if (pending != null) {
                    pending.run();
                    callback.pendingRunnable = null;
                }
                return;
            case 3:
                DeferredAction.execute((DeferredAction) target);
                return;
            case 4:
                ((ScheduledWork) target).perform();
                return;
            case 5:
                // Generates a new audio session id, using 0 when AudioManager reports ERROR, and
                // stores it on the host's audio listener. It then posts a QueryTask that carries
                // the id to the listener's playback handler. The post is skipped when the
                // handler's looper thread is no longer alive, so nothing is queued on a dead
                // thread.
                RendererHost host = (RendererHost) target;
                Hn audioFocusListener = host.audioListener;
                Context context = host.context;
                String description = PlatformInfo.description;
                int session = AudioServices.audioManager(context).generateAudioSessionId();
                Integer sessionId = (Integer) (audioFocusListener.f = session == AudioManager.ERROR ? 0 : session);
                QueryTask queryTask = new QueryTask(audioFocusListener, sessionId, 0);
                PlaybackHandler playbackHandler = (PlaybackHandler) audioFocusListener.c;
                if (playbackHandler.handler.getLooper().getThread().isAlive()) {
                    playbackHandler.post(queryTask);
                    return;
                }
                return;
            case 6: {
                PlaybackHost playbackHost = (PlaybackHost) target;
                PlayerController playerController = playbackHost.analyticsController;
                playerController.sendEvent(playerController.eventTime(), 1034, new PlayerEvent(13));
                return;
            }
            case 7:
                MessageWrapper message = (MessageWrapper) target;
                // markProcessed(true) runs in the finally block, so the message is marked even
                // when handleMessage throws.
                try {
                    synchronized (message) {
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                        return;
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (MessageDeliveryException cause) {
                    PlayerLog.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", cause);
                    throw new RuntimeException(cause);
                }
            case 8: {
                PlayerController playerController = (PlayerController) target;
                playerController.sendEvent(playerController.eventTime(), 1028, new PlayerEvent(22));
                playerController.listeners.flush();
                return;
            }
            case 9:
                PlatformViewsController.b((PlatformViewsController) target);
                return;
            case 10:
                ((qr) target).e(-1, new PlayerEventListener(19));
                return;
            case 11:
                // Once elapsed reaches 300000, the PlayerSettings behind the tracker's listener is
                // flagged needsReset and elapsed restarts from 0; at 299999 nothing changes. The
                // cast assumes listener.target is a PlayerSettings.
                ProgressTracker tracker = (ProgressTracker) target;
                if (tracker.elapsed >= 300000L) {
                    ((PlayerSettings) tracker.listener.target).needsReset = true;
                    tracker.elapsed = 0L;
                    return;
                }
                return;
            case 12:
                ((com.bumptech.glide.f_2) target).z();
                return;
            case 13:
                // Under the lock b, k is decremented unless l is already true, and the new value
                // decides the outcome: exactly 0 calls a(), below 0 stores a new
                // IllegalStateException in m, above 0 does nothing. Example: k 2 becomes 1 with no
                // effect, k 1 becomes 0 and calls a(), k 0 becomes -1 and records the exception.
                // The inner synchronized re-enters the lock already held.
                bS gmaTask = (bS) target;
                synchronized (gmaTask.b) {
                    if (!gmaTask.l) {
                        long previous = gmaTask.k;
                        gmaTask.k = previous - 1;
                        if (previous - 1 <= 0) {
                            if (previous - 1 < 0) {
                                IllegalStateException e = new IllegalStateException();
                                synchronized (gmaTask.b) {
                                    gmaTask.m = e;
                                }
                            } else {
                                gmaTask.a();
                            }
                        }
                    }
                }
                return;
            // quit() stops the looper without processing messages still queued on it.
            case 14:
                ((HandlerThread) target).quit();
                return;
            case 15:
                ((CameraDevice) target).close();
                return;
            case 16:
                V_2 recoveryHandler = (V_2) target;
                // Does nothing while t is true. Otherwise, whether the camera state is 8 or 7 is
                // passed to StateChecks.check with a null first argument. The camera is then
                // opened with forceOpen(true) when canResume() holds, and with open(true)
                // otherwise.
                if (!recoveryHandler.t) {
                    boolean reopening = ((CameraSession) recoveryHandler.v).camera.state == 8
                            || ((CameraSession) recoveryHandler.v).camera.state == 7;
                    StateChecks.check(null, reopening);
                    if (((CameraSession) recoveryHandler.v).canResume()) {
                        ((CameraSession) recoveryHandler.v).camera.forceOpen(true);
                    } else {
                        ((CameraSession) recoveryHandler.v).camera.open(true);
                    }
                    return;
                }
                return;
            case 17:
                ((CameraHandle) target).session.release();
                return;
            case 18:
                ((ThreadRunner) target).runPending();
                return;
            case 19:
                drainQueue();
                return;
            case 20:
                // LinkedHashSet keeps insertion order, so listeners are notified in the order they
                // were added, each receiving itself as the argument. getClass() throws
                // NullPointerException on a null entry before the call.
                for (CameraCallback listener : (LinkedHashSet<CameraCallback>) target) {
                    listener.getClass();
                    listener.onStateChanged(listener);
                }
                return;
            case 21:
                ((CameraAccessPriorities) target).callback.onCameraAccessPrioritiesChanged();
                return;
            // Only getClass() is invoked, so this branch has no effect beyond throwing
            // NullPointerException when target is null.
            case 22:
                ((FontLoadCallback) target).getClass();
                return;
            // Reached by every kind not matched above.
            default:
                ((ViewRenderer) target).update();
        }
    }

    /**
     * Holding captureQueue.lock, passes the whole pending collection to submit() in one call.
     * pending is cleared in the finally block, so it is emptied even when submit throws. An empty
     * collection returns early and submit is not called.
     */
    private void drainQueue() {
        CaptureQueue captureQueue = (CaptureQueue) target;
        synchronized (captureQueue.lock) {
            if (captureQueue.pending.isEmpty()) {
                return;
            }
            try {
                captureQueue.submit(captureQueue.pending);
            } finally {
                captureQueue.pending.clear();
            }
        }
    }
}
