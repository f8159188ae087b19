// Stand-in for FFprobeKit (com.arthenica.ffmpegkit): runs Debian's ffprobe.
package com.arthenica.ffmpegkit;

/** Runs Debian's {@code /usr/bin/ffprobe}. */
public final class FFprobeKit {

    private static final String FFPROBE = "/usr/bin/ffprobe";

    private FFprobeKit() {}

    /** Runs ffprobe with exactly the given arguments and blocks until it exits. */
    public static AbstractSession executeWithArguments(String[] args) {
        return AbstractSession.execute(FFPROBE, args, null);
    }
}
