// Stand-in for FFmpegKit (com.arthenica.ffmpegkit): runs Debian's ffmpeg/ffprobe.
package com.arthenica.ffmpegkit;

/** Runs Debian's {@code /usr/bin/ffmpeg}. */
public final class FFmpegKit {

    static final String FFMPEG = "/usr/bin/ffmpeg";

    private FFmpegKit() {}

    /**
     * Runs ffmpeg with the given arguments (preceded only by {@code -nostdin}) and blocks until
     * it exits. Status lines are passed to the callback set with
     * {@link FFmpegKitConfig#enableStatisticsCallback} while it runs.
     */
    public static AbstractSession executeWithArguments(String[] args) {
        String[] withNoStdin = new String[args.length + 1];
        withNoStdin[0] = "-nostdin";
        System.arraycopy(args, 0, withNoStdin, 1, args.length);
        return AbstractSession.execute(FFMPEG, withNoStdin,
                FFmpegKitConfig.getStatisticsCallback());
    }
}
