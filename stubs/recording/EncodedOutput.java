// Stand-in for CameraX internals (renamed package recording).
package recording;

public class EncodedOutput {
}
