// Stand-in for Glide internals (renamed package reader).
package reader;

import java.io.IOException;

public class EndOfDataException extends IOException {
    public EndOfDataException() {
    }
}
