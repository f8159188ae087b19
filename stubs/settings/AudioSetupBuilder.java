// Stand-in for CameraX audio internals (renamed package settings).
package settings;

public class AudioSetupBuilder {
    public Integer audioSource;
    public Integer captureSampleRate;
    public Integer encodeSampleRate;
    public Integer channelCount;
    public Integer audioFormat;

    public Object build() {
        return null;
    }
}
