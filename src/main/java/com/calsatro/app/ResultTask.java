/*
 * Carries only a channel result. Kind 0 sends the empty address reply through MainActivity, while
 * every other kind answers notImplemented directly on the result.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

/** Replies with no addresses or with notImplemented, picked by kind. */
public final class ResultTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;

    public ResultTask(MethodChannel.Result result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyEmptyAddresses(result);
                return;
            default:
                result.notImplemented();
        }
    }
}
