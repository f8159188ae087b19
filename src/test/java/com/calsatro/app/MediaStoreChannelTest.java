/*
 * Builds real media files with ffmpeg in two temporary folders, registers that root with
 * MediaStoreProvider and starts MainActivity, with the FdImageDecoder shadow installed. It then
 * checks the media_store channel's bucket counts per type, newest-first paging with filters, JPEG
 * thumbnails, and copies into the cache folder. Dates come from setLastModified, so every expected
 * order follows the seconds passed to make.
 */
package com.calsatro.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import host.Dart;
import host.FdImageDecoder;
import host.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media_store channel over two folders: Camera (two JPEGs, one video) and Screenshots (one PNG). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FdImageDecoder.class)
public class MediaStoreChannelTest {
    private static final String MEDIA = "com.calsatro.app/media_store";

    private File camera;
    private MainActivity activity;
    private Dart dart;

    @Before
    public void startApp() throws Exception {
        File root = Files.createTempDirectory("media").toFile();
        camera = new File(root, "Camera");
        File screenshots = new File(root, "Screenshots");
        camera.mkdirs();
        screenshots.mkdirs();
        // Dates are a.jpg 1000 s, b.jpg and shot.png 2000 s, and clip.mp4 3000 s; the tie at 2000
        // is settled by id in the order test.
        make(new File(camera, "a.jpg"), 1000, "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1");
        make(new File(camera, "b.jpg"), 2000, "-f", "lavfi", "-i", "testsrc=size=200x100", "-frames:v", "1");
        // A two-second clip at 160x120, checked later as width 160 and about 2000 ms.
        make(new File(camera, "clip.mp4"), 3000, "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", "-c:v", "libx264");
        make(new File(screenshots, "shot.png"), 2000, "-f", "lavfi", "-i", "color=c=blue:size=64x48", "-frames:v", "1");
        MediaStoreProvider.register(root);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity);
    }

    /** Makes a file with ffmpeg and dates it at seconds since the epoch. */
    private static void make(File file, long seconds, String... input) throws Exception {
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error"));
        command.addAll(List.of(input));
        command.add(file.getPath());
        // inheritIO shows ffmpeg's errors in the test output; a non-zero exit fails setup before
        // any test runs.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        // setLastModified takes milliseconds, hence the factor 1000; clip.mp4 made at 3000 seconds
        // is answered with dateAdded 3000.
        file.setLastModified(seconds * 1000);
    }

    private Object call(String method, Map<String, Object> args) throws Exception {
        Dart.Reply reply = dart.call(MEDIA, method, args, 30_000);
        // Any reply other than success fails here with the reply's message, so each test only
        // handles values.
        assertEquals(reply.message, "success", reply.kind);
        return reply.value;
    }

    private List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) {
            out.add((String) ((Map<?, ?>) item).get("name"));
        }
        return out;
    }

    @Test
    public void bucketsAreCountedLargestFirstByType() throws Exception {
        Map<?, ?> all = (Map<?, ?>) call("getBuckets", Map.of("type", "all"));
        Map<?, ?> images = (Map<?, ?>) call("getBuckets", Map.of("type", "image"));
        Map<?, ?> videos = (Map<?, ?>) call("getBuckets", Map.of("type", "video"));

        List<?> buckets = (List<?>) all.get("buckets");
        // Camera holds three files and Screenshots one, so Camera comes first with 3, and the
        // total is 4.
        assertEquals("Camera", ((Map<?, ?>) buckets.get(0)).get("name"));
        assertEquals(3, ((Map<?, ?>) buckets.get(0)).get("count"));
        assertEquals("Screenshots", ((Map<?, ?>) buckets.get(1)).get("name"));
        assertEquals(1, ((Map<?, ?>) buckets.get(1)).get("count"));
        assertEquals(4, all.get("total"));
        // Images are a.jpg, b.jpg and shot.png, 3 in all, with Camera's 2 in the first bucket;
        // video leaves one bucket holding clip.mp4.
        assertEquals(3, images.get("total"));
        assertEquals(2, ((Map<?, ?>) ((List<?>) images.get("buckets")).get(0)).get("count"));
        assertEquals(1, videos.get("total"));
        assertEquals(1, ((List<?>) videos.get("buckets")).size());
    }

    @Test
    public void itemsComeNewestFirstInPages() throws Exception {
        List<?> all = (List<?>) call("getAllMedia", Map.of("limit", 10, "type", "all"));
        // shot.png and b.jpg share a date: the later id (shot.png, indexed last) comes first.
        assertEquals(List.of("clip.mp4", "shot.png", "b.jpg", "a.jpg"), names(all));
        Map<?, ?> clip = (Map<?, ?>) all.get(0);
        assertEquals(true, clip.get("isVideo"));
        assertEquals(160, clip.get("width"));
        // The duration may differ from 2000 ms by up to 100 ms.
        assertEquals(2000, (Long) clip.get("durationMs"), 100);
        assertEquals(new File(camera, "clip.mp4").getPath(), clip.get("path"));
        assertEquals(3000L, clip.get("dateAdded"));

        // Offset 1 skips clip.mp4 and limit 2 keeps the next two; offset 4 is past all four items
        // and answers an empty list.
        assertEquals(List.of("shot.png", "b.jpg"), names((List<?>) call("getAllMedia", Map.of("limit", 2, "offset", 1))));
        assertEquals(List.of(), call("getAllMedia", Map.of("offset", 4)));
        // The clip's bucketId is Camera's, so images in it exclude shot.png, leaving b.jpg then
        // a.jpg.
        assertEquals(List.of("b.jpg", "a.jpg"), names((List<?>) call("getAllMedia",
                Map.of("type", "image", "bucketId", clip.get("bucketId")))));
        assertEquals(List.of("clip.mp4"), names((List<?>) call("getAllMedia", Map.of("type", "video"))));
    }

    @Test
    public void thumbnailsAreJpegsAndBadIdsAnswerNull() throws Exception {
        List<?> items = (List<?>) call("getAllMedia", Map.of("type", "all"));
        String clipId = (String) ((Map<?, ?>) items.get(0)).get("id");
        String pictureId = (String) ((Map<?, ?>) items.get(3)).get("id");

        byte[] picture = (byte[]) call("getThumbnail", Map.of("id", pictureId, "isVideo", false, "size", 100));
        byte[] video = (byte[]) call("getThumbnail", Map.of("id", clipId, "isVideo", true, "size", 100));

        for (byte[] jpeg : new byte[][] {picture, video}) {
            // 0xff 0xd8 is the JPEG start-of-image marker, required both for the picture and for
            // the video frame.
            assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xd8}, new byte[] {jpeg[0], jpeg[1]});
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
            // The requested size of 100 bounds the width, which must also be positive.
            assertTrue(bitmap.getWidth() + "", bitmap.getWidth() <= 100 && bitmap.getWidth() > 0);
        }
        // A non-numeric id, an unknown id and the clip's id asked for as a picture each answer
        // null rather than an error.
        assertNull(call("getThumbnail", Map.of("id", "abc", "isVideo", false)));
        assertNull(call("getThumbnail", Map.of("id", "999", "isVideo", false)));
        assertNull(call("getThumbnail", Map.of("id", clipId, "isVideo", false)));
    }

    @Test
    public void copiesLandInTheCacheFolder() throws Exception {
        List<?> items = (List<?>) call("getAllMedia", Map.of("type", "all"));
        String clipId = (String) ((Map<?, ?>) items.get(0)).get("id");

        String path = (String) call("copyMediaToTemp", Map.of("id", clipId, "isVideo", true));

        File copy = new File(path);
        // The copy lands in the cache folder's calsatro_media subfolder and matches the source
        // byte for byte.
        assertEquals(new File(activity.getCacheDir(), "calsatro_media"), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(camera, "clip.mp4").toPath()), Files.readAllBytes(copy.toPath()));
        assertNull(call("copyMediaToTemp", Map.of("id", "abc", "isVideo", true)));
        assertNull(call("copyMediaToTemp", Map.of("id", "999", "isVideo", false)));
    }
}
