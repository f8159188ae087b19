/*
 * Captures one progress report, an operation label and a percent tied to a MainActivity, so a
 * Runnable can deliver it later to one of two progress sinks.
 */
package com.calsatro.app;

/** Passes an operation and percent on as progress, picked by kind. */
public final class CountingOutTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String operation;
    public final int percent;

    public CountingOutTask(MainActivity activity, String operation, int percent, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.operation = operation;
        this.percent = percent;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.emitProgress(activity, operation, percent);
                return;
            // Every kind other than 0, including negatives, sends the same three values to
            // ProgressOutputStream.postProgress.
            default:
                ProgressOutputStream.postProgress(activity, operation, percent);
        }
    }
}
