// Stand-in for Glide internals (renamed package bridge).
package bridge;

import bitmaps.BitmapHolder;
import options.DecodeOptions;
import resources.ResourceRef;

public class BitmapTranscoder {
    public ResourceRef transcode(BitmapHolder bitmap, DecodeOptions options) {
        return null;
    }
}
