/*
 * Carries a channel result and a map, so a Runnable can later reply through MainActivity with
 * either a trim result for kind 0 or an HTTP response for every other kind.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

/** Passes a result and a map to the MainActivity reply picked by kind. */
public final class ResultMapTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final HashMap map;

    public ResultMapTask(MethodChannel.Result result, HashMap map, int kind) {
        this.kind = kind;
        this.result = result;
        this.map = map;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyTrimResult(result, map);
                return;
            default:
                MainActivity.replyHttpResponse(result, map);
        }
    }
}
