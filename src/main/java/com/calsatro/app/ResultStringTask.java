/*
 * Carries a channel result and a path string, so a Runnable can later send one of three
 * MainActivity path replies: copy for kind 0, crop-and-trim for kind 1, crop for every other kind.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

/** Passes a result and a path to the MainActivity reply picked by kind. */
public final class ResultStringTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final String path;

    public ResultStringTask(MethodChannel.Result result, String path, int kind) {
        this.kind = kind;
        this.result = result;
        this.path = path;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyCopyPath(result, path);
                return;
            case 1:
                MainActivity.replyCropTrimPath(result, path);
                return;
            default:
                MainActivity.replyCropPath(result, path);
                return;
        }
    }
}
