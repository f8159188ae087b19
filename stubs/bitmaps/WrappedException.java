// Stand-in for Glide internals (renamed package bitmaps).
package bitmaps;

public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
    }
}
