/*
 * Stores four untyped slots plus an int, so one Runnable can carry either a thumbnail request or a
 * player period event. The constructor used fixes kind and what each slot holds, and run() casts
 * the slots back to the types that constructor accepted.
 */
package com.calsatro.app;

import analytics.PlayerController;

import android.util.Pair;

import player.PlayerHolder;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;

import load.ResultListener;

import source.PairItem;
import source.PairSink;

/** Either generates thumbnails through MainActivity or forwards a pair to the player controller, picked by kind. */
public final class PairDispatchTask implements Runnable {
    public final int kind;
    /**
     * For kind 0 the four slots hold the input path, time list, activity and result; for kind 1
     * they hold the holder, pair, sink and listener.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Maximum thumbnail width for kind 0; passed through to the period event for kind 1.
     */
    public final int index;

    public PairDispatchTask(String inputPath, List timesMs, MainActivity activity, int maxWidth, MethodChannel.Result result) {
        kind = 0;
        this.first = inputPath;
        this.second = timesMs;
        this.third = activity;
        this.index = maxWidth;
        this.fourth = result;
    }

    /**
     * The pair must hold an Integer first and a PairItem second, because run() casts both; other
     * contents fail with ClassCastException only when run() executes.
     */
    public PairDispatchTask(PlayerHolder holder, Pair pair, PairSink sink, ResultListener listener, int index) {
        kind = 1;
        this.first = holder;
        this.second = pair;
        this.third = sink;
        this.fourth = listener;
        this.index = index;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.generateThumbnails((String) first, (List) second, (MainActivity) third, index, (MethodChannel.Result) fourth);
                return;
            // The controller is reached through holder.host.controller and cast to
            // PlayerController; the int is forwarded unchanged.
            default:
                ((PlayerController) ((PlayerHolder) first).host.controller).dispatchPeriodEvent((Integer) ((Pair) second).first, (PairItem) ((Pair) second).second, (PairSink) third, (ResultListener) fourth, index);
        }
    }
}
