// Stand-in for Glide internals (renamed package transcoding).
package transcoding;

import options.DecodeOptions;
import resources.ResourceRef;

public interface Transcoder {
    ResourceRef transcode(ResourceRef resource, DecodeOptions options);
}
