/*
 * Holds a channel result and an FFmpegKit failure, so one of three MainActivity error replies can
 * run later: crop for kind 0, crop-and-trim for kind 1, trim for any other kind.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

/** Passes a result and an FFmpegKit error to the MainActivity reply picked by kind. */
public final class ResultErrorTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final VideoProcessor.FFmpegKitException error;

    public ResultErrorTask(MethodChannel.Result result, VideoProcessor.FFmpegKitException error, int kind) {
        this.kind = kind;
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyCropFfmpegError(result, error);
                return;
            case 1:
                MainActivity.replyCropTrimFfmpegError(result, error);
                return;
            // Negative kinds and kinds above 1 all reply as a trim failure.
            default:
                MainActivity.replyTrimFfmpegError(result, error);
                return;
        }
    }
}
