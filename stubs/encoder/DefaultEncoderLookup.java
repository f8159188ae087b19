// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

public class DefaultEncoderLookup {
    public static EncoderLookup DEFAULT;
}
