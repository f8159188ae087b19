// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

public interface EncodedChunk extends AutoCloseable {
    boolean isKeyFrame();
}
