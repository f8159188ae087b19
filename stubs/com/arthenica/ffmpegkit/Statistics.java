// Stand-in for Statistics (com.arthenica.ffmpegkit): one parsed ffmpeg status line.
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Progress parsed from one ffmpeg status line, such as
 * {@code frame=   50 fps=0.0 q=-1.0 size=     256kB time=00:00:02.00 bitrate=1048.6kbits/s speed=3.97x}.
 */
public class Statistics {

    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*(kB|KiB|MB|MiB|B)?");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*(\\d+(?:\\.\\d+)?(?:e[+-]?\\d+)?)x");

    private final double time;
    private final long size;
    private final double speed;

    Statistics(double time, long size, double speed) {
        this.time = time;
        this.size = size;
        this.speed = speed;
    }

    /** Output time reached, in milliseconds. */
    public double getTime() {
        return time;
    }

    /** Output size so far, in bytes (0 if ffmpeg reported N/A). */
    public long getSize() {
        return size;
    }

    /** Encoding speed relative to real time (0 if ffmpeg reported N/A). */
    public double getSpeed() {
        return speed;
    }

    /**
     * Parses a status line; returns null if it is not one or its time is N/A or negative.
     */
    static Statistics parse(String line) {
        String trimmed = line.trim();
        if (!trimmed.startsWith("frame=") && !trimmed.startsWith("size=")) {
            return null;
        }
        // A negative time ("time=-00:00:00.04") does not match, as the sign is not accepted.
        Matcher t = TIME.matcher(trimmed);
        if (!t.find()) {
            return null;
        }
        double timeMs = (Long.parseLong(t.group(1)) * 3600
                + Long.parseLong(t.group(2)) * 60
                + Double.parseDouble(t.group(3))) * 1000;

        long size = 0;
        Matcher s = SIZE.matcher(trimmed);
        if (s.find()) {
            long n = Long.parseLong(s.group(1));
            String unit = s.group(2) == null ? "B" : s.group(2);
            switch (unit) {
                case "kB": case "KiB": size = n * 1024; break;
                case "MB": case "MiB": size = n * 1024 * 1024; break;
                default: size = n;
            }
        }

        double speed = 0;
        Matcher sp = SPEED.matcher(trimmed);
        if (sp.find()) {
            speed = Double.parseDouble(sp.group(1));
        }
        return new Statistics(timeMs, size, speed);
    }
}
