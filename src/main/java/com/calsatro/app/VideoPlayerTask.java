/*
 * Packs a target, a long, a boolean and one extra object, so a Runnable can later call either
 * MainActivity.runCopyMediaToTemp or VideoPlayer.a. The constructor chosen sets kind and decides
 * what each field holds, and run() casts the fields back to those types.
 */
package com.calsatro.app;

import video.VideoSource;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.videoplayer.VideoPlayer;

/** Forwards a position and flag either to MainActivity or to VideoPlayer, picked by kind. */
public final class VideoPlayerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long positionMs;
    public final boolean flag;
    public final Object result;

    /**
     * For kind 0, positionMs carries the id argument, flag carries isVideo, and result holds the
     * channel result.
     */
    public VideoPlayerTask(MainActivity target, long id, boolean isVideo, MethodChannel.Result result) {
        kind = 0;
        this.target = target;
        this.positionMs = id;
        this.flag = isVideo;
        this.result = result;
    }

    /**
     * For kind 1, result holds the VideoSource rather than a channel result, and positionMs is a
     * real position.
     */
    public VideoPlayerTask(VideoPlayer target, VideoSource source, long positionMs, boolean flag) {
        kind = 1;
        this.target = target;
        this.result = source;
        this.positionMs = positionMs;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MainActivity.runCopyMediaToTemp((MainActivity) target, positionMs, flag, (MethodChannel.Result) result);
                return;
            default:
                VideoPlayer.a((VideoPlayer) target, (VideoSource) result, positionMs, flag);
                return;
        }
    }
}
