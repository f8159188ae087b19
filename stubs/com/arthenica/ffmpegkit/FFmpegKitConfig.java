// Stand-in for FFmpegKitConfig (com.arthenica.ffmpegkit): statistics callback and version.
package com.arthenica.ffmpegkit;

/** Global settings for {@link FFmpegKit}. */
public final class FFmpegKitConfig {

    private static volatile StatisticsCallback statisticsCallback;

    private FFmpegKitConfig() {}

    /** Sets the callback that receives ffmpeg's progress; replaces any earlier one. */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }

    /**
     * The installed ffmpeg's version, taken from the first line of {@code ffmpeg -version}
     * (e.g. "5.1.9-0+deb12u1"); null if it cannot be determined.
     */
    public static String getVersion() {
        String output = AbstractSession.execute(FFmpegKit.FFMPEG, new String[]{"-version"}, null)
                .getOutput();
        String prefix = "ffmpeg version ";
        String firstLine = output.split("\\R", 2)[0];
        if (!firstLine.startsWith(prefix)) {
            return null;
        }
        return firstLine.substring(prefix.length()).split("\\s+", 2)[0];
    }
}
