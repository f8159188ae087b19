// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

public class EncodeFailure extends Exception {
}
