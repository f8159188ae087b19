/*
 * Runs real encodes through the video_editor and video_crop channels on a 4-second 640x360 clip
 * that the command-line ffmpeg writes into a fresh temporary folder before each test, then checks
 * the outputs with ffprobe. Both tools are run by bare name, so they must be on the PATH. The
 * listener added in startApp collects every video_progress event into events, and percents picks
 * out one operation's values in arrival order. FfmpegFrameRetriever stands in for
 * MediaMetadataRetriever, so thumbnails come from frames that ffmpeg extracts.
 */
package com.calsatro.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.arthenica.ffmpegkit.FFmpegKit;

import host.Dart;
import host.FfmpegFrameRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The video_editor and video_crop channels and the progress events, on a 4 s 640x360 clip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FfmpegFrameRetriever.class)
public class VideoChannelsTest {
    private static final String EDITOR = "com.calsatro.app/video_editor";
    private static final String CROP = "com.calsatro.app/video_crop";

    private File dir;
    private String clip;
    private MainActivity activity;
    private Dart dart;
    /**
     * Filled on the main thread by the listener; percents reads each entry's operation and percent
     * keys.
     */
    private final List<Map<?, ?>> events = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        dir = Files.createTempDirectory("video").toFile();
        clip = new File(dir, "clip.mp4").getPath();
        // testsrc gives the video track and sine the audio; at 25 fps the 4 s clip has 100 frames.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=4:size=640x360:rate=25",
                "-f", "lavfi", "-i", "sine=duration=4", "-c:v", "libx264", "-c:a", "aac", "-shortest", clip);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity);
        // Registered before any call, so no progress event of a test is missed.
        dart.listen("com.calsatro.app/video_progress", event -> events.add((Map<?, ?>) event));
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes()).trim();
        // The merged output is the assertion message, so a failing tool shows its own error text;
        // any nonzero exit fails the test.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    private static String probe(String path, String entry) throws Exception {
        // nokey=1 prints bare values, one per line: width and height come back as "1080\n608"
        // after run trims the output.
        return run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entry,
                "-of", "default=noprint_wrappers=1:nokey=1", path);
    }

    /**
     * Keys and values alternate: args("a", 1, "b", 2) gives {a=1, b=2}; an odd count throws on the
     * missing last value.
     */
    private Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private List<Integer> percents(String operation) {
        List<Integer> out = new ArrayList<>();
        for (Map<?, ?> event : events) {
            if (operation.equals(event.get("operation"))) {
                // Events of other operations are skipped.
                out.add((Integer) event.get("percent"));
            }
        }
        return out;
    }

    @Test
    public void trimAnswersPathAndSizeAndReportsProgress() throws Exception {
        String out = new File(dir, "trim.mp4").getPath();
        Dart.Reply reply = dart.call(EDITOR, "trimVideo", args("inputPath", clip, "outputPath", out, "startMs", 1000, "endMs", 3000), 60_000);

        // The reply's message is the assertion message, so an error reply shows its text.
        assertEquals(reply.message, "success", reply.kind);
        assertEquals(out, ((Map<?, ?>) reply.value).get("path"));
        // File.length() boxes to Long, so the reply's size must be a Long of the same value; an
        // Integer would not be equal.
        assertEquals(new File(out).length(), ((Map<?, ?>) reply.value).get("size"));
        // The 1000 to 3000 ms span should last 2 s, give or take 0.2 s.
        assertEquals(2.0, Double.parseDouble(probe(out, "format=duration")), 0.2);
        List<Integer> percents = percents("trim");
        assertEquals(100, (int) percents.get(percents.size() - 1));
        // Every value before the last must be at most 99 and no smaller than the one before it;
        // the last must be the 100 checked above.
        for (int i = 1; i < percents.size() - 1; i++) {
            assertTrue(percents.toString(), percents.get(i - 1) <= percents.get(i) && percents.get(i) <= 99);
        }
        // Debian's ffmpeg has no h264_mediacodec: the run above went through the libx264 fallback.
        String log = Files.readString(new File(LogWriter.getLogDirPath(activity), "app.log").toPath());
        assertTrue(log.contains("mediacodec unavailable, falling back to libx264"));
    }

    @Test
    public void thumbnailsAreJpegsWithNullWhereNoFrame() throws Exception {
        // 0 and 2000 ms lie inside the 4 s clip; 60000 ms lies past its end.
        Dart.Reply reply = dart.call(EDITOR, "getVideoThumbnails", args("inputPath", clip, "timesMs", List.of(0, 2000, 60000)), 60_000);

        List<?> thumbs = (List<?>) reply.value;
        assertEquals(3, thumbs.size());
        for (Object thumb : thumbs.subList(0, 2)) {
            byte[] jpeg = (byte[]) thumb;
            // JPEG data opens with the FF D8 start-of-image marker.
            assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, new byte[] {jpeg[0], jpeg[1]});
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // 120 wide keeps 640x360's shape: 120 * 360 / 640 = 67.5, stored as 67.
            assertEquals(120, bitmap.getWidth());
            assertEquals(67, bitmap.getHeight());
        }
        // A time with no frame gives null in its slot rather than failing the call, and the list
        // keeps all three slots.
        assertNull(thumbs.get(2));
    }

    @Test
    public void cropScalesTheCutTo1080Wide() throws Exception {
        String out = new File(dir, "crop.mp4").getPath();
        Dart.Reply reply = dart.call(CROP, "cropVideo", args("inputPath", clip, "outputPath", out,
                "cropX", 0, "cropY", 0, "cropWidth", 320, "cropHeight", 180), 60_000);

        // cropVideo answers only the output path, not trimVideo's map of path and size.
        assertEquals(out, reply.value);
        // A 320x180 cut scaled to 1080 wide is 1080 * 180 / 320 = 607.5 high, expected here as
        // 608.
        assertEquals("1080\n608", probe(out, "stream=width,height"));
        assertEquals(100, (int) percents("crop").get(percents("crop").size() - 1));
    }

    @Test
    public void cropTrimCutsTheSpanAndScales() throws Exception {
        String out = new File(dir, "croptrim.mp4").getPath();
        // Cuts the bottom-right quarter of the 640x360 frame, over the 500 to 2500 ms span.
        Dart.Reply reply = dart.call(CROP, "cropTrimVideo", args("inputPath", clip, "outputPath", out,
                "cropX", 320, "cropY", 180, "cropWidth", 320, "cropHeight", 180, "startMs", 500, "endMs", 2500), 60_000);

        assertEquals(out, reply.value);
        assertEquals("1080", probe(out, "stream=width"));
        assertEquals(2.0, Double.parseDouble(probe(out, "format=duration")), 0.2);
    }

    @Test
    public void badInputsAndTinyOutputsAreErrors() throws Exception {
        File empty = new File(dir, "empty.mp4");
        empty.createNewFile();
        String out = new File(dir, "out.mp4").getPath();

        // Four failures: a missing input, an empty input file, a span past the clip's end, and an
        // unknown method with no arguments.
        Dart.Reply missing = dart.call(EDITOR, "trimVideo", args("inputPath", dir + "/none.mp4", "outputPath", out, "startMs", 0, "endMs", 1000), 60_000);
        Dart.Reply emptyInput = dart.call(CROP, "cropVideo", args("inputPath", empty.getPath(), "outputPath", out,
                "cropX", 0, "cropY", 0, "cropWidth", 10, "cropHeight", 10), 60_000);
        Dart.Reply pastTheEnd = dart.call(EDITOR, "trimVideo", args("inputPath", clip, "outputPath", out, "startMs", 60000, "endMs", 61000), 60_000);
        Dart.Reply unknown = dart.call(CROP, "rotateVideo", null, 60_000);

        assertEquals("TRIM_FAILED", missing.code);
        // The FFmpegKit error code leads the message in brackets, while the reply code names the
        // channel's operation: TRIM_FAILED for the editor, CROP_FAILED for the crop.
        assertTrue(missing.message, missing.message.startsWith("[FFmpegKit_INVALID_INPUT]"));
        assertEquals("CROP_FAILED", emptyInput.code);
        assertTrue(emptyInput.message, emptyInput.message.startsWith("[FFmpegKit_INVALID_INPUT]"));
        // ffmpeg succeeds but writes a few hundred bytes: under 1000 counts as a failed run.
        assertEquals("TRIM_FAILED", pastTheEnd.code);
        assertTrue(pastTheEnd.message, pastTheEnd.message.startsWith("[FFmpegKit_TRIM_FAILED] Output file invalid"));
        assertEquals("notImplemented", unknown.kind);
    }

    @Test
    public void probeReadsWidthHeightAndDuration() throws Exception {
        // probeVideo returns {width, height, duration in ms}; the duration must be within 100 ms
        // of 4000.
        long[] info = VideoProcessor.probeVideo(activity, clip);
        assertEquals(640, info[0]);
        assertEquals(360, info[1]);
        assertEquals(4000, info[2], 100);

        File text = new File(dir, "notes.txt");
        Files.writeString(text.toPath(), "not a video");
        try {
            VideoProcessor.probeVideo(activity, text.getPath());
            // AssertionError is not caught by the FFmpegKitException handler, so a text file that
            // probes without error fails the test.
            throw new AssertionError("probed a text file");
        } catch (VideoProcessor.FFmpegKitException e) {
            assertEquals("FFmpegKit_PROBE_FAILED", e.getErrorCode());
        }
    }

    @Test
    public void progressIsClampedTo99BeforeTheFinal100() throws Exception {
        String out = new File(dir, "short.mp4").getPath();
        // This trim leaves 1000 ms as the duration that later progress is measured against.
        dart.call(EDITOR, "trimVideo", args("inputPath", clip, "outputPath", out, "startMs", 0, "endMs", 1000), 60_000);
        events.clear();
        // The statistics callback is global: a 4 s encode now runs against the 1 s trim's duration.
        FFmpegKit.executeWithArguments(new String[] {"-y", "-i", clip, "-c:v", "libx264", new File(dir, "again.mp4").getPath()});
        // Dart.call idles the main looper until this log call answers, so progress events already
        // queued for the main thread reach events before percents reads them.
        dart.call("com.calsatro.app/log_channel", "log", args("message", "flush"), 5000);

        List<Integer> percents = percents("trim");
        // Up to 4000 ms of encoding against a 1000 ms duration is 400%, so the events must show
        // the cap: 99 appears and nothing goes above it.
        assertTrue(percents.toString(), percents.contains(99));
        assertTrue(percents.toString(), percents.stream().allMatch(p -> p <= 99));
    }
}
