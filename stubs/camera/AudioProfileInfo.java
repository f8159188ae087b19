// Stand-in for CameraX internals (renamed package camera).
package camera;

public class AudioProfileInfo {
    public int channels;
    public int sampleRate;
}
