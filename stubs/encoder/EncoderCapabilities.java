// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

import android.util.Range;

public class EncoderCapabilities {
    public boolean isSizeSupported(int width, int height) {
        return false;
    }

    public Range<Integer> getSupportedBitrateRange() {
        return null;
    }
}
