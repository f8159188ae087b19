// Stand-in for Glide internals (renamed package reader).
package reader;

import java.io.IOException;

public interface ByteReader {
    int readFully(int length, byte[] buffer) throws IOException;

    short readUnsignedByte() throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long count) throws IOException;
}
