// Stand-in for CameraX internals (renamed package video).
package video;

public class EncoderSession {
    public void reset() {
    }
}
