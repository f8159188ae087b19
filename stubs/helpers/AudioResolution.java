// Stand-in for CameraX audio internals (renamed package helpers).
package helpers;

import android.util.Range;
import android.util.Rational;

import audio.SampleRatePair;
import recorder.AudioRequest;

public class AudioResolution {
    public static int resolveSource(AudioRequest request) {
        return 0;
    }

    public static int resolveFormat(AudioRequest request) {
        return 0;
    }

    public static SampleRatePair resolveSampleRates(Range sampleRateRange, int profileSampleRate, int channelCount,
            int audioFormat, Rational ratio) {
        return null;
    }
}
