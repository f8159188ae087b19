// Stand-in for CameraX video recorder internals (renamed package recorder).
package recorder;

import android.util.Range;

public class AudioRequest {
    public int channelCount;
    public Range sampleRate;
}
