// Stand-in for Glide utility internals (renamed package glideutil).
package glideutil;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class BufferStream extends InputStream {
    public BufferStream(ByteBuffer buffer) {
    }

    public int read() {
        return -1;
    }
}
