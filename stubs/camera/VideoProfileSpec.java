// Stand-in for CameraX internals (renamed package camera).
package camera;

public class VideoProfileSpec {
    public int codec;
    public String mediaType;
    public int bitrate;
    public int frameRate;
    public int width;
    public int height;
    public int profile;
    public int bitDepth;
    public int chromaSubsampling;
    public int hdrFormat;

    /**
     * This stub ignores its arguments, so every field stays 0 or null; CameraX stores them.
     */
    public VideoProfileSpec(int codec, String mediaType, int bitrate, int frameRate, int width, int height, int profile,
            int bitDepth, int chromaSubsampling, int hdrFormat) {
    }
}
