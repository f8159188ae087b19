/*
 * Carries one MainActivity, a string argument and a channel result, so a Runnable can later run
 * either the bucket query or the DNS resolution reply.
 */
package com.calsatro.app;

import io.flutter.plugin.common.MethodChannel;

/** Forwards the captured activity, argument and result to the MainActivity callback picked by kind. */
public final class MainActivityTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String argument;
    public final MethodChannel.Result result;

    public MainActivityTask(MainActivity activity, String type, MethodChannel.Result result) {
        kind = 0;
        this.activity = activity;
        this.argument = type;
        this.result = result;
    }

    /**
     * Takes the same parameter types as the kind 0 constructor in a different order. Putting the
     * String first selects kind 1, so swapped arguments run the other operation without any error.
     */
    public MainActivityTask(String host, MainActivity activity, MethodChannel.Result result) {
        kind = 1;
        this.argument = host;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.runBucketQuery(activity, argument, result);
                return;
            // Every kind other than 0 passes the host string stored by the second constructor.
            default:
                MainActivity.resolveDnsAndReply(activity, argument, result);
                return;
        }
    }
}
