// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

public class EncoderLookup {
    public static EncoderCapabilities find(String mediaType) {
        return null;
    }
}
