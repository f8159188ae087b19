// Stand-in for Glide utility internals (renamed package glideutil).
package glideutil;

import java.nio.ByteBuffer;

public class Buffers {
    public static ByteBuffer rewind(ByteBuffer buffer) {
        return null;
    }
}
