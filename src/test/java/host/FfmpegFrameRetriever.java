// Host stand-in for the device's media frame decoder: MediaMetadataRetriever's frames come from Debian's ffmpeg.
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric shadow: setDataSource takes a file path; getFrameAtTime decodes the frame ffmpeg extracts there. */
@Implements(MediaMetadataRetriever.class)
public class FfmpegFrameRetriever {
    private String path;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void setDataSource(String path) {
        if (!new File(path).isFile()) {
            throw new IllegalArgumentException("no such file: " + path);
        }
        this.path = path;
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        byte[] png = frame(path, timeUs, 0);
        return png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    @Implementation
    protected void release() {
    }

    /**
     * The PNG of the frame at timeUs, scaled to at most maxSize wide and high when maxSize is above 0;
     * empty where the file has no frame there.
     */
    public static byte[] frame(String path, long timeUs, int maxSize) {
        String scale = maxSize > 0
                ? "scale='min(" + maxSize + ",iw)':'min(" + maxSize + ",ih)':force_original_aspect_ratio=decrease"
                : "null";
        // A single picture has no frame to seek to: -ss only for a later time.
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-v", "error"));
        if (timeUs > 0) {
            command.addAll(List.of("-ss", String.valueOf(timeUs / 1_000_000.0)));
        }
        command.addAll(List.of("-i", path, "-frames:v", "1", "-vf", scale, "-f", "image2pipe", "-c:v", "png", "-"));
        ProcessBuilder builder = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD);
        try {
            Process process = builder.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(out);
            }
            process.waitFor();
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new byte[0];
        }
    }
}
