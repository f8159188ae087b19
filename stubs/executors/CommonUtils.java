// Stand-in for CameraX executor and Glide header utility internals (renamed package executors).
package executors;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Executor;

import bitmaps.BufferedStream;
import com.bumptech.glide.load.ImageHeaderParser;
import com.google.android.gms.internal.ads.ms;

public class CommonUtils {
    /**
     * Null here; CameraX returns an executor that runs tasks on the main thread.
     */
    public static Executor mainThreadExecutor() {
        return null;
    }

    public static Executor directExecutor() {
        return null;
    }

    public static ImageHeaderParser.ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
        return null;
    }

    public static ImageHeaderParser.ImageType getTypeFromStream(List parsers, BufferedStream stream, ms arrayPool)
            throws IOException {
        return null;
    }
}
