// Stand-in for Glide internals (renamed package bitmaps).
package bitmaps;

import java.io.InputStream;

import com.google.android.gms.internal.ads.ms;

public class BufferedStream extends InputStream {
    public BufferedStream(InputStream in, ms arrayPool) {
    }

    public int read() {
        return -1;
    }

    public void reset() {
    }

    public void release() {
    }
}
