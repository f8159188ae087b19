// Stand-in for StatisticsCallback (com.arthenica.ffmpegkit): receives ffmpeg progress.
package com.arthenica.ffmpegkit;

/** Receives each {@link Statistics} parsed while ffmpeg runs. */
@FunctionalInterface
public interface StatisticsCallback {

    void apply(Statistics statistics);
}
