package com.calsatro.app;

import android.content.Context;
import android.util.Log;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;

import java.io.File;

/**
 * Wrapper around FFmpegKit for all video operations.
 * All methods are synchronous (run on the caller's thread).
 * Call from a background thread.
 *
 * Each operation:
 *  - Tries h264_mediacodec first (hardware, fast)
 *  - Falls back to libx264 if mediacodec is unavailable
 *  - Logs full command, output, and file stats
 */
public final class VideoProcessor {

    private static final String TAG = "VideoProcessor";

    /** Thrown when an FFmpegKit operation fails. */
    public static class FFmpegKitException extends Exception {
        private final String errorCode;

        public FFmpegKitException(String errorCode, String message, Throwable cause) {
            super(message, cause);
            this.errorCode = errorCode;
        }

        public String getErrorCode() { return errorCode; }
    }

    /** Progress listener for long-running FFmpegKit operations. */
    public interface ProgressListener {
        void onProgress(String operation, int percentComplete);
    }

    /** Optional listener for operation progress. Called with percentComplete 0–100. */
    private static volatile ProgressListener progressListener;
    private static volatile long totalDurationMs = 0;  // duration of the operation being executed
    private static volatile String currentOperation = "";   // op name for log/error messages
    private static volatile boolean initialized = false;
    private static volatile long statsEventCount = 0;

    private VideoProcessor() {}

    // ── Public API ──────────────────────────────────────────────

    /**
     * Trim a video to the given time range. Re-encodes the video stream
     * (h264_mediacodec, falling back to libx264) and audio to AAC.
     *
     * @param ctx          application context
     * @param inputPath    absolute path to input video
     * @param outputPath   absolute path for the trimmed output
     * @param startMs      trim start (milliseconds)
     * @param endMs        trim end (milliseconds)
     * @param sourceBitrateBps source video bitrate from probe (0 if unknown)
     */
    public static void trimVideo(Context ctx, String inputPath, String outputPath,
                                  long startMs, long endMs, long sourceBitrateBps)
            throws FFmpegKitException {
        ensureInit(ctx);
        checkInputFile(inputPath);
        checkOutputFile(outputPath);

        LogWriter.logSection("TRIM START");
        LogWriter.log(TAG, "trimVideo: input=" + inputPath);
        LogWriter.log(TAG, "trimVideo: output=" + outputPath);
        LogWriter.log(TAG, "trimVideo: startMs=" + startMs + " endMs=" + endMs
                + " dur=" + (endMs - startMs) + "ms");
        LogWriter.log(TAG, "trimVideo: sourceBitrateBps=" + sourceBitrateBps);

        long durationMs = endMs - startMs;
        // Progress percentage is computed against this, so it must be the trimmed length, not the
        // source length; 0 or negative disables percentage reporting.
        totalDurationMs = durationMs;
        currentOperation = "trim";

        String startSec = String.valueOf(startMs / 1000.0);
        // Because -ss comes before -i, the input is seeked first and output timestamps restart at
        // zero, so -to takes the clip length rather than the absolute end. For startMs=2000 and
        // endMs=7500 this gives "-ss 2.0" and "-to 5.5".
        String endSec   = String.valueOf(durationMs / 1000.0);

        String[] baseArgs = {
            "-y",
            "-ss", startSec,
            "-i", inputPath,
            "-to", endSec,
            "-pix_fmt", "yuv420p",
            "-c:a", "aac", "-b:a", "128k",
            "-movflags", "+faststart",
            outputPath
        };

        LogWriter.log(TAG, "trimVideo: duration=" + totalDurationMs + "ms");

        runWithEncoderFallback(ctx, baseArgs, "trim", "FFmpegKit_TRIM_FAILED", sourceBitrateBps);
        LogWriter.log(TAG, "trimVideo DONE: " + new File(outputPath).length() + " bytes");
    }

    /**
     * Crop a video over its full length; output is scaled to 1080 px wide.
     *
     * @param ctx          application context
     * @param inputPath    input video
     * @param outputPath   output video
     * @param x            crop x offset
     * @param y            crop y offset
     * @param w            crop width
     * @param h            crop height
     * @param sourceBitrateBps source video bitrate from probe (0 if unknown)
     */
    public static void cropVideo(Context ctx, String inputPath, String outputPath,
                                  int x, int y, int w, int h, long sourceBitrateBps)
            throws FFmpegKitException {
        ensureInit(ctx);
        checkInputFile(inputPath);
        checkOutputFile(outputPath);

        LogWriter.logSection("CROP START");
        LogWriter.log(TAG, "cropVideo: input=" + inputPath);
        LogWriter.log(TAG, "cropVideo: output=" + outputPath);
        LogWriter.log(TAG, "cropVideo: crop=(" + x + "," + y + " " + w + "x" + h + ")");
        LogWriter.log(TAG, "cropVideo: sourceBitrateBps=" + sourceBitrateBps);

        // Progress is measured against the probed duration of the whole input
        totalDurationMs = probeVideo(ctx, inputPath)[2];
        currentOperation = "crop";

        String cropFilter = String.format(
            "crop=%d:%d:%d:%d,scale=1080:-2:flags=lanczos,setsar=1", w, h, x, y);

        String[] baseArgs = {
            "-y",
            "-i", inputPath,
            "-vf", cropFilter,
            "-pix_fmt", "yuv420p",
            "-c:a", "aac", "-b:a", "128k",
            "-movflags", "+faststart",
            outputPath
        };

        LogWriter.log(TAG, "cropVideo: filter=" + cropFilter);
        LogWriter.log(TAG, "cropVideo: duration=" + totalDurationMs + "ms");

        runWithEncoderFallback(ctx, baseArgs, "crop", "FFmpegKit_CROP_FAILED", sourceBitrateBps);

        LogWriter.log(TAG, "cropVideo DONE: " + new File(outputPath).length() + " bytes");
    }

    /**
     * Crop and trim a video in one pass; output is scaled to 1080 px wide.
     *
     * @param ctx          application context
     * @param inputPath    input video
     * @param outputPath   output video
     * @param x            crop x offset
     * @param y            crop y offset
     * @param w            crop width
     * @param h            crop height
     * @param startMs      trim start
     * @param endMs        trim end
     * @param sourceBitrateBps source video bitrate from probe (0 if unknown)
     */
    public static void cropTrimVideo(Context ctx, String inputPath, String outputPath,
                                      int x, int y, int w, int h, long startMs, long endMs,
                                      long sourceBitrateBps)
            throws FFmpegKitException {
        ensureInit(ctx);
        checkInputFile(inputPath);
        checkOutputFile(outputPath);

        LogWriter.logSection("CROP+TRIM START");
        LogWriter.log(TAG, "cropTrimVideo: input=" + inputPath);
        LogWriter.log(TAG, "cropTrimVideo: output=" + outputPath);
        LogWriter.log(TAG, "cropTrimVideo: crop=(" + x + "," + y + " " + w + "x" + h + ")");
        LogWriter.log(TAG, "cropTrimVideo: startMs=" + startMs + " endMs=" + endMs);
        LogWriter.log(TAG, "cropTrimVideo: sourceBitrateBps=" + sourceBitrateBps);

        long durationMs = endMs - startMs;
        totalDurationMs = durationMs;
        currentOperation = "cropTrim";

        String cropFilter = String.format(
            "crop=%d:%d:%d:%d,scale=1080:-2:flags=lanczos,setsar=1", w, h, x, y);

        // The crop filter is applied after seeking, so only the trimmed span is cropped and
        // scaled.
        LogWriter.log(TAG, "cropTrimVideo: filter=" + cropFilter + " duration=" + totalDurationMs + "ms");

        String[] baseArgs = {
            "-y",
            "-ss", String.valueOf(startMs / 1000.0),
            "-i", inputPath,
            "-to", String.valueOf(durationMs / 1000.0),
            "-vf", cropFilter,
            "-pix_fmt", "yuv420p",
            "-c:a", "aac", "-b:a", "128k",
            "-movflags", "+faststart",
            outputPath
        };

        runWithEncoderFallback(ctx, baseArgs, "cropTrim", "FFmpegKit_CROP_TRIM_FAILED", sourceBitrateBps);

        LogWriter.log(TAG, "cropTrimVideo DONE: " + new File(outputPath).length() + " bytes");
    }

    /**
     * Get media info via FFprobe using multiple strategies.
     * Priority: JSON → COMPACT → DUMP.
     * @return long[3]: { width, height, durationMs }
     */
    public static long[] probeVideo(Context ctx, String mediaPath) throws FFmpegKitException {
        ensureInit(ctx);
        checkInputFile(mediaPath);

        LogWriter.log(TAG, "PROBE: Probing " + mediaPath);

        // Strategy 1: JSON
        try {
            long[] result = probeJson(mediaPath);
            LogWriter.log(TAG, "PROBE JSON OK: " + result[0] + "x" + result[1]
                    + " dur=" + result[2] + "ms");
            return result;
        } catch (Exception e) {
            LogWriter.log(TAG, "PROBE JSON failed: " + e.getMessage());
        }

        // Strategy 2: COMPACT (| separated)
        try {
            long[] result = probeCompact(mediaPath);
            LogWriter.log(TAG, "PROBE COMPACT OK: " + result[0] + "x" + result[1]
                    + " dur=" + result[2] + "ms");
            return result;
        } catch (Exception e) {
            LogWriter.log(TAG, "PROBE COMPACT failed: " + e.getMessage());
        }

        // Strategy 3: default key=value dump
        try {
            long[] result = probeDump(mediaPath);
            LogWriter.log(TAG, "PROBE DUMP OK: " + result[0] + "x" + result[1]
                    + " dur=" + result[2] + "ms");
            return result;
        } catch (Exception e) {
            LogWriter.logError(TAG, "All probe strategies failed", e);
            throw new FFmpegKitException("FFmpegKit_PROBE_FAILED",
                    "All probe strategies failed for: " + mediaPath, e);
        }
    }

    private static long[] probeJson(String mediaPath) {
        AbstractSession session = FFprobeKit.executeWithArguments(new String[]{
            "-v", "error",
            "-select_streams", "v:0",
            "-show_entries", "stream=width,height:format=duration",
            "-of", "json",
            mediaPath
        });
        String output = session.getOutput();
        LogWriter.log(TAG, "PROBE JSON output: " + (output != null ? output.substring(0, Math.min(500, output.length())) : "null"));
        if (!ReturnCode.isSuccess(session.getReturnCode()) || output == null || output.isEmpty()) {
            throw new RuntimeException("JSON probe failed rc=" + session.getReturnCode().getValue());
        }

        int width = parseJsonInt(output, "width");
        int height = parseJsonInt(output, "height");
        double durationSec = parseJsonDouble(output, "duration");
        // A missing or unparseable duration yields 0 ms rather than failing the probe. Only the
        // dimensions are validated.
        long durationMs = (long) (durationSec * 1000);

        // A rejected JSON result falls through to the next strategy in probeVideo.
        if (width <= 0 || height <= 0) {
            throw new RuntimeException("Invalid dimensions " + width + "x" + height + " from JSON");
        }
        return new long[]{ width, height, durationMs };
    }

    private static long[] probeCompact(String mediaPath) {
        AbstractSession session = FFprobeKit.executeWithArguments(new String[]{
            "-v", "error",
            "-select_streams", "v:0",
            "-show_entries", "stream=width,height:format=duration",
            "-of", "compact=p=0",
            mediaPath
        });
        String output = session.getOutput();
        LogWriter.log(TAG, "PROBE COMPACT output: " + (output != null ? output.substring(0, Math.min(500, output.length())) : "null"));
        if (!ReturnCode.isSuccess(session.getReturnCode()) || output == null || output.trim().isEmpty()) {
            throw new RuntimeException("Compact probe failed rc=" + session.getReturnCode().getValue());
        }
        int width = 0, height = 0;
        double durationSec = 0;
        // compact=p=0 prints fields as key=value separated by '|' without the section name, one
        // line per section. A part that does not split into exactly two pieces is skipped.
        for (String part : output.trim().split("[|\\r\\n]+")) {
            String[] kv = part.split("=");
            if (kv.length == 2) {
                String key = kv[0].trim(), val = kv[1].trim();
                if (key.equals("width")) width = safeParseInt(val);
                else if (key.equals("height")) height = safeParseInt(val);
                else if (key.equals("duration")) durationSec = safeParseDouble(val);
            }
        }
        if (width <= 0 || height <= 0) {
            throw new RuntimeException("Invalid dimensions " + width + "x" + height + " from compact");
        }
        return new long[]{ width, height, (long) (durationSec * 1000) };
    }

    private static long[] probeDump(String mediaPath) {
        AbstractSession session = FFprobeKit.executeWithArguments(new String[]{
            "-v", "error",
            "-select_streams", "v:0",
            "-show_entries", "stream=width,height:format=duration",
            "-of", "default=noprint_wrappers=1",
            mediaPath
        });
        String output = session.getOutput();
        LogWriter.log(TAG, "PROBE DUMP output: " + (output != null ? output.substring(0, Math.min(500, output.length())) : "null"));
        if (!ReturnCode.isSuccess(session.getReturnCode()) || output == null || output.trim().isEmpty()) {
            throw new RuntimeException("Dump probe failed rc=" + session.getReturnCode().getValue());
        }
        int width = 0, height = 0;
        double durationSec = 0;
        // Each entry appears on its own line. The prefix lengths 6, 7 and 9 match "width=",
        // "height=" and "duration=".
        for (String line : output.split("\n")) {
            line = line.trim();
            if (line.startsWith("width=")) width = safeParseInt(line.substring(6));
            else if (line.startsWith("height=")) height = safeParseInt(line.substring(7));
            else if (line.startsWith("duration=")) durationSec = safeParseDouble(line.substring(9));
        }
        if (width <= 0 || height <= 0) {
            throw new RuntimeException("Invalid dimensions " + width + "x" + height + " from dump");
        }
        return new long[]{ width, height, (long) (durationSec * 1000) };
    }

    // ── Internals ───────────────────────────────────────────────

    private static void runWithEncoderFallback(Context ctx, String[] baseArgs,
            String operation, String fallbackErrorCode, long sourceBitrateBps)
            throws FFmpegKitException {
        // Encoder options are inserted just before the output path
        // (the last element of baseArgs).
        String[][] encoderConfigs = new String[][] {
            // Hardware: scale bitrate to source; maxrate 1.5x, bufsize 2.5x
            targetVideoArgsHardware(operation, sourceBitrateBps),
            // Software fallback: CRF 23 + veryfast preset
            new String[]{"-c:v", "libx264", "-crf", "23", "-preset", "veryfast"}
        };

        FFmpegKitException lastErr = null;
        for (String[] encoderOpts : encoderConfigs) {
            String encoder = encoderOpts[1];
            String[] args = insertEncoder(baseArgs, encoderOpts);
            StringBuilder sb = new StringBuilder();
            if (args.length > 0) {
                sb.append(args[0]);
                for (int i = 1; i < args.length; i++) {
                    sb.append(" ").append(args[i]);
                }
            }
            String cmdStr = sb.toString();
            LogWriter.log(TAG, operation.toUpperCase() + " [" + encoder + "] cmd: " + cmdStr);
            Log.i(TAG, operation.toUpperCase() + " [" + encoder + "]: " + cmdStr);

            AbstractSession session = FFmpegKit.executeWithArguments(args);
            String output = session.getOutput();
            // FFmpegKit.executeWithArguments blocks until FFmpeg exits, so this method runs on the
            // caller's thread for the whole encode.
            int rc = session.getReturnCode().getValue();

            if (ReturnCode.isSuccess(session.getReturnCode())) {
                String outPath = args[args.length - 1];
                File result = new File(outPath);
                // A zero return code can still leave an empty or stub file behind. Anything under
                // 1000 bytes is treated as a failure and is not retried with the other encoder.
                if (!result.exists() || result.length() < 1000) {
                    LogWriter.logError(TAG,
                        operation + " output invalid: exists=" + result.exists()
                        + " size=" + result.length(), null);
                    throw new FFmpegKitException(fallbackErrorCode,
                        "Output file invalid (size=" + result.length() + ")", null);
                }

                Log.i(TAG, operation.toUpperCase() + " OK [" + encoder + "]: " + result.length() + " bytes");
                LogWriter.log(TAG, operation.toUpperCase() + " OK [" + encoder + "]: " + result.length() + " bytes");

                // Statistics progress is clamped to 99, so this is the only place that reports
                // 100, and it happens only after the output has passed the size check.
                if (progressListener != null) {
                    progressListener.onProgress(operation, 100);
                }
                return;
            }

            String errTail = tail(output);
            Log.w(TAG, operation.toUpperCase() + " FAILED [" + encoder + "] rc=" + rc + ": " + errTail);
            LogWriter.log(TAG, operation.toUpperCase() + " FAILED [" + encoder + "] rc=" + rc
                    + ": " + errTail);
            if (output != null && output.length() > 0) {
                LogWriter.log(TAG, operation + " ffprobe output: "
                    + output.substring(0, Math.min(1000, output.length())));
            }
            // The code and tail from the most recent attempt are what get thrown, so a libx264
            // failure reports its own cause rather than the mediacodec one.
            lastErr = classify(operation, fallbackErrorCode, rc, errTail);

            // If h264_mediacodec failed because it doesn't exist, try libx264
            if (!lastErr.getErrorCode().equals("FFmpegKit_CODEC_NOT_FOUND")
                    || !encoder.equals("h264_mediacodec")) {
                throw lastErr; // non-codec error or already on fallback
            }
            Log.i(TAG, "mediacodec unavailable, falling back to libx264");
            LogWriter.log(TAG, "mediacodec unavailable, falling back to libx264");
        }

        // This is reached only if the loop ends without returning or throwing, which the current
        // rule does not allow after the last encoder.
        if (lastErr != null) throw lastErr;
        throw new FFmpegKitException(fallbackErrorCode, "No encoder available", null);
    }

    /**
     * Map an FFmpeg failure to an error code based on its return code and output tail.
     */
    private static FFmpegKitException classify(String operation, String fallbackErrorCode,
            int rc, String errTail) {
        // The encoder-missing patterns are tested first so that a missing mediacodec is never
        // misclassified as an I/O or OOM error, which would stop the fallback.
        if (errTail.contains("Invalid encoder") || errTail.contains("encoder not found")
                || errTail.contains("requested codec") || errTail.contains("Encoder not found")
                || errTail.contains("Unknown encoder")) {
            return new FFmpegKitException("FFmpegKit_CODEC_NOT_FOUND",
                "H.264 encoder not available: " + errTail, null);
        }
        if (errTail.contains("No such file") || errTail.contains("does not exist")) {
            return new FFmpegKitException("FFmpegKit_INVALID_INPUT", errTail, null);
        }
        if (errTail.contains("Cannot open") || errTail.contains("Permission denied")
                || errTail.contains("Read-only")) {
            return new FFmpegKitException("FFmpegKit_OUTPUT_WRITE_FAILED", errTail, null);
        }
        // -1073741824 == 0xC0000000
        if (rc == -1073741824 || errTail.contains("out of memory") || errTail.contains("OOM")) {
            return new FFmpegKitException("FFmpegKit_OOM", "Out of memory during " + operation, null);
        }
        if (errTail.contains("was killed") || errTail.contains("SIGKILL") || errTail.contains("cancelled")) {
            return new FFmpegKitException("FFmpegKit_CANCELLED", "Process was killed", null);
        }
        return new FFmpegKitException(fallbackErrorCode,
            operation + " failed (rc=" + rc + "): " + errTail, null);
    }

    private static String[] insertEncoder(String[] baseArgs, String[] encoderOpts) {
        String[] result = new String[baseArgs.length + encoderOpts.length];
        // Copies every base argument except the last one, which is taken to be the output path;
        // callers must keep outputPath as the final element of baseArgs.
        System.arraycopy(baseArgs, 0, result, 0, baseArgs.length - 1);
        System.arraycopy(encoderOpts, 0, result, baseArgs.length - 1, encoderOpts.length);
        // Re-appends the output path after the encoder options so FFmpeg applies them to that
        // output. A 10-element base with 8 encoder options yields 18 elements with the path last.
        result[result.length - 1] = baseArgs[baseArgs.length - 1];
        return result;
    }

    /**
     * Build h264_mediacodec args with dynamic bitrate scaling.
     */
    private static String[] targetVideoArgsHardware(String operation, long sourceBitrateBps) {
        // Use 4 Mbps default
        long target = 4_000_000L;

        if (sourceBitrateBps > 0) {
            // Match source bitrate (same quality level)
            target = sourceBitrateBps;
        }

        // Keep the target between 0.8 and 8 Mbps
        target = Math.max(800_000L, Math.min(8_000_000L, target));

        // maxrate 1.5x and bufsize 2.5x of the target, each capped
        long maxrate = Math.min(target * 3 / 2, 12_000_000L);
        long bufsize = Math.min(target * 5 / 2, 20_000_000L);

        String bitrateStr = kbps(target);
        String maxrateStr = kbps(maxrate);
        String bufsizeStr = kbps(bufsize);

        String opLabel = operation + " bitrate=" + bitrateStr
                + " maxrate=" + maxrateStr + " bufsize=" + bufsizeStr;
        LogWriter.log(TAG, opLabel);

        return new String[]{
            "-c:v", "h264_mediacodec", "-b:v", bitrateStr,
            "-maxrate", maxrateStr, "-bufsize", bufsizeStr
        };
    }

    private static String kbps(long bps) {
        // Rounds to the nearest kilobit. For example, 1_234_567 becomes "1235k".
        return Math.round(bps / 1000.0) + "k";
    }

    private static void checkInputFile(String inputPath) throws FFmpegKitException {
        File f = new File(inputPath);
        // An empty file is rejected like a missing one, before any FFmpeg process is started.
        if (!f.exists() || f.length() == 0) {
            String detail = "Input file missing: " + inputPath
                    + " exists=" + f.exists() + " size=" + f.length();
            LogWriter.logError(TAG, detail, null);
            throw new FFmpegKitException("FFmpegKit_INVALID_INPUT",
                "Input file does not exist or is empty: " + inputPath, null);
        }
        LogWriter.log(TAG, "Input OK: " + inputPath + " (" + f.length() + " bytes)");
    }

    private static void checkOutputFile(String outputPath) throws FFmpegKitException {
        File parent = new File(outputPath).getParentFile();
        // A null parent means a bare filename relative to the working directory, and nothing is
        // created for it.
        if (parent != null && !parent.exists()) {
            boolean created = parent.mkdirs();
            if (!created) {
                throw new FFmpegKitException("FFmpegKit_OUTPUT_WRITE_FAILED",
                    "Cannot create output directory: " + parent.getAbsolutePath(), null);
            }
        }
    }

    /** Initialize FFmpegKit with statistics callback for progress reporting. */
    private static synchronized void ensureInit(Context ctx) throws FFmpegKitException {
        // The flag is volatile and the method is synchronized, so concurrent first calls register
        // the callback only once.
        if (initialized) return;
        LogWriter.log(TAG, "Initializing FFmpegKit...");
        try {
            // The callback is global to FFmpegKitConfig, so it is registered once. Progress state
            // is held in statics, so overlapping operations would overwrite each other's duration
            // and operation name.
            FFmpegKitConfig.enableStatisticsCallback(VideoProcessor::reportStatistics);
            initialized = true;
            String version = FFmpegKitConfig.getVersion();
            Log.i(TAG, "FFmpegKit ready. Version: " + version);
            LogWriter.log(TAG, "FFmpegKit initialized. Version: " + version);
        } catch (Exception e) {
            LogWriter.logError(TAG, "FFmpegKit init failed", e);
            throw new FFmpegKitException("FFmpegKit_INIT_FAILED",
                "Failed to initialize FFmpegKit: " + e.getMessage(), e);
        }
    }

    /** Report FFmpegKit execution statistics (progress, size, speed, etc). */
    public static void reportStatistics(Statistics stats) {
        handleStatistics(stats);
    }

    /** Set the progress listener. */
    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    private static void handleStatistics(Statistics stats) {
        if (stats == null || progressListener == null) return;
        try {
            long timeMs = (long) stats.getTime();
            if (totalDurationMs > 0 && timeMs >= 0) {
                // timeMs * 100 is done in long arithmetic. For example, 3000 ms into a 12000 ms
                // job gives 25.
                int pct = (int) (timeMs * 100L / totalDurationMs);
                // Clamped to 0..99 because FFmpeg time can exceed the expected duration, for
                // example when the probed duration was truncated; 100 is left for the success
                // path.
                pct = Math.max(0, Math.min(99, pct));
                progressListener.onProgress(currentOperation, pct);
            }
            statsEventCount++;
            // Logs the first 10 events and then every fifth one to keep log volume down on long
            // jobs.
            if (statsEventCount % 5 == 0 || statsEventCount <= 10) {
                LogWriter.log(TAG, "STATS[" + currentOperation + "] timeMs=" + timeMs
                    + " totalMs=" + totalDurationMs
                    + " pct=" + (totalDurationMs > 0 ? (timeMs * 100 / totalDurationMs) : 0)
                    + " size=" + stats.getSize()
                    + " speed=" + stats.getSpeed());
            }
        } catch (Throwable ignored) {}
    }

    private static String tail(String s) {
        if (s == null) return "";
        s = s.trim();
        // Keeps the last 500 characters after trimming, since FFmpeg reports the reason for a
        // failure at the end of its output.
        return s.substring(s.length() > 500 ? s.length() - 500 : 0);
    }

    /** Parses an int; returns 0 for null, blank or malformed input. */
    private static int safeParseInt(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            LogWriter.log(TAG, "safeParseInt failed for '" + s + "'");
            return 0;
        }
    }

    /** Parses a double; returns 0 for null, blank or malformed input. */
    private static double safeParseDouble(String s) {
        if (s == null || s.trim().isEmpty()) return 0;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            LogWriter.log(TAG, "safeParseDouble failed for '" + s + "'");
            return 0;
        }
    }

    /**
     * Extract an integer value from FFprobe JSON output by field name.
     */
    private static int parseJsonInt(String json, String field) {
        String value = extractJsonString(json, field);
        LogWriter.log(TAG, "parseJsonInt(" + field + ") = '" + value + "'");
        return safeParseInt(value);
    }

    /**
     * Extract a double value from FFprobe JSON output by field name.
     */
    private static double parseJsonDouble(String json, String field) {
        String value = extractJsonString(json, field);
        LogWriter.log(TAG, "parseJsonDouble(" + field + ") = '" + value + "'");
        return safeParseDouble(value);
    }

    /**
     * Extract a raw value from FFprobe JSON output by field name.
     * Returns unquoted string value or null if not found.
     */
    private static String extractJsonString(String json, String field) {
        String needle = "\"" + field + "\"";
        // This is a plain text search rather than a JSON parse: the first occurrence of the quoted
        // key wins, so the first stream's field is taken.
        int idx = json.indexOf(needle);
        if (idx < 0) return null;
        int colon = json.indexOf(':', idx + needle.length());
        if (colon < 0) return null;
        // Skip whitespace after colon
        int start = colon + 1;
        while (start < json.length() && Character.isWhitespace(json.charAt(start))) start++;
        if (start >= json.length()) return null;
        // FFprobe prints duration as a quoted string and width/height as bare numbers; both forms
        // are handled here.
        if (json.charAt(start) == '"') {
            // String value — extract quoted content
            int end = json.indexOf('"', start + 1);
            if (end > start) return json.substring(start + 1, end);
            return null;
        }
        // Numeric value — digits, '.' and '-'
        int end = start;
        // Accepts only digits, '.' and '-', so an exponent or a literal such as null stops the
        // scan. A null literal yields null, which the caller turns into 0.
        while (end < json.length() && (Character.isDigit(json.charAt(end))
                || json.charAt(end) == '.' || json.charAt(end) == '-')) {
            end++;
        }
        if (end > start) return json.substring(start, end);
        return null;
    }
}
