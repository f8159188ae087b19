/*
 * Carries a channel result and a list, so a Runnable can later send through MainActivity either
 * the thumbnail list for kind 0 or the resolved address list for any other kind.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

/** Passes a result and a list to the MainActivity reply picked by kind. */
public final class ResultListTask implements Runnable {
    public final int kind;
    public final MethodChannel.Result result;
    public final ArrayList list;

    public ResultListTask(MethodChannel.Result result, ArrayList list, int kind) {
        this.kind = kind;
        this.result = result;
        this.list = list;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.replyThumbnails(result, list);
                return;
            default:
                MainActivity.replyResolvedAddresses(result, list);
                return;
        }
    }
}
