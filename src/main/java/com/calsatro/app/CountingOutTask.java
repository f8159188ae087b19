package com.calsatro.app;

/** Passes a name and count on as progress, picked by kind. */
public final class CountingOutTask implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final String name;
    public final int count;

    /**
     * Kind 0 emits progress; any other value posts it through the counting-out helper.
     */
    public CountingOutTask(MainActivity activity, String name, int count, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.name = name;
        this.count = count;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.emitProgress(activity, name, count);
                return;
            default:
                ProgressOutputStream.postProgress(activity, name, count);
        }
    }
}
