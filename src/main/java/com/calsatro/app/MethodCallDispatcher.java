/*
 * Lets one class serve as the handler for several Flutter method channels and as a progress
 * listener. Each instance fixes kind when it is built, and onMethodCall sends every call, with its
 * result, to the matching MainActivity handler. Progress callbacks ignore kind: any instance
 * forwards phase and percent unchanged to logProgress.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Method channel handler and progress listener that forward to the MainActivity method picked by kind. */
public final class MethodCallDispatcher implements VideoProcessor.ProgressListener, MethodChannel.MethodCallHandler {
    /**
     * Kinds 1 to 8 map to specific handlers in onMethodCall; 0 and any other value go to
     * handleMediaCall.
     */
    public final int kind;
    public final MainActivity activity;

    public MethodCallDispatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgress(String phase, int percent) {
        activity.logProgress(activity, phase, percent);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (kind) {
            case 1:
                activity.handleLogCall(activity, call, result);
                return;
            case 2:
                activity.handlePrefetchCall(activity, call, result);
                return;
            case 3:
                activity.handleCollegeScrapeCall(activity, call, result);
                return;
            case 4:
                activity.handleKeepAliveCall(activity, call, result);
                return;
            case 5:
                activity.handleNativeHttpCall(activity, call, result);
                return;
            case 6:
                activity.handleDeviceCall(activity, call, result);
                return;
            case 7:
                activity.handleVideoTrimCall(activity, call, result);
                return;
            case 8:
                activity.handleVideoCropCall(activity, call, result);
                return;
            // Kind 0, negative kinds and kinds above 8 all end here, so a dispatcher built with an
            // unexpected kind serves media calls instead of failing.
            default:
                activity.handleMediaCall(activity, call, result);
        }
    }
}
