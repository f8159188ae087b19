// Stand-in for CameraX audio internals (renamed package audio).
package audio;

public class SampleRatePair {
    public int encodeRate;
    public int captureRate;
}
