// Stand-in for AbstractSession (com.arthenica.ffmpegkit): result of one ffmpeg/ffprobe run.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The finished run of one ffmpeg or ffprobe process: everything it printed (stdout and
 * stderr merged) and its exit code. Also holds the single process-running loop used by
 * {@link FFmpegKit}, {@link FFprobeKit} and {@link FFmpegKitConfig}.
 */
public class AbstractSession {

    private final String output;
    private final ReturnCode returnCode;

    AbstractSession(String output, ReturnCode returnCode) {
        this.output = output;
        this.returnCode = returnCode;
    }

    /** Everything the tool printed, stdout and stderr merged. */
    public String getOutput() {
        return output;
    }

    /** The process exit code. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    /**
     * Runs {@code program} with exactly {@code args}, stdin from /dev/null and stderr merged
     * into stdout, and blocks until it exits. The output is read as it arrives; if
     * {@code callback} is not null, each ffmpeg status line (split on '\r' and '\n') is parsed
     * and passed to it while the process runs.
     */
    static AbstractSession execute(String program, String[] args, StatisticsCallback callback) {
        String[] command = new String[args.length + 1];
        command[0] = program;
        System.arraycopy(args, 0, command, 1, args.length);

        Process process;
        try {
            process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .start();
        } catch (IOException e) {
            return new AbstractSession(String.valueOf(e.getMessage()), new ReturnCode(1));
        }

        StringBuffer output = new StringBuffer();
        Thread reader = new Thread(() -> readOutput(process, output, callback),
                "ffmpegkit-output");
        reader.setDaemon(true);
        reader.start();
        try {
            int exitCode = process.waitFor();
            reader.join();
            return new AbstractSession(output.toString(), new ReturnCode(exitCode));
        } catch (InterruptedException e) {
            process.destroyForcibly();
            Thread.currentThread().interrupt();
            return new AbstractSession(output.toString(), new ReturnCode(255));
        }
    }

    /** Copies the process output into {@code output}, reporting status lines to the callback. */
    private static void readOutput(Process process, StringBuffer output,
            StatisticsCallback callback) {
        StringBuilder line = new StringBuilder();
        char[] buf = new char[8192];
        try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                output.append(buf, 0, n);
                for (int i = 0; i < n; i++) {
                    char c = buf[i];
                    if (c == '\r' || c == '\n') {
                        reportLine(line, callback);
                        line.setLength(0);
                    } else {
                        line.append(c);
                    }
                }
            }
            reportLine(line, callback);
        } catch (IOException e) {
            // Stream closed because the process was killed; keep what was read.
        }
    }

    private static void reportLine(CharSequence line, StatisticsCallback callback) {
        if (callback == null || line.length() == 0) {
            return;
        }
        Statistics stats = Statistics.parse(line.toString());
        if (stats == null) {
            return;
        }
        try {
            callback.apply(stats);
        } catch (RuntimeException e) {
            // A failing callback must not stop the output from being drained.
        }
    }
}
