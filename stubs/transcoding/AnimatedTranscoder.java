// Stand-in for Glide internals (renamed package transcoding).
package transcoding;

import options.DecodeOptions;
import resources.ResourceRef;

public class AnimatedTranscoder {
    public ResourceRef transcode(ResourceRef resource, DecodeOptions options) {
        return null;
    }
}
