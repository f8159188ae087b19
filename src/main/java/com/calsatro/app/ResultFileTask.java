/*
 * Carries a channel result and an output file, so one of three MainActivity replies for an invalid
 * output can run later: crop for kind 0, crop-and-trim for kind 1, trim for every other kind.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/** Passes a result and a file to the MainActivity reply picked by kind. */
public final class ResultFileTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final File file;

    public ResultFileTask(MethodChannel.Result result, File file, int kind) {
        this.kind = kind;
        this.result = result;
        this.file = file;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyCropInvalidOutput(result, file);
                return;
            case 1:
                MainActivity.replyCropTrimInvalidOutput(result, file);
                return;
            default:
                MainActivity.replyTrimInvalidOutput(result, file);
                return;
        }
    }
}
