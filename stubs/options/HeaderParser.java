// Stand-in for Glide internals (renamed package options).
package options;

import java.io.IOException;

import bitmaps.BufferedStream;
import com.bumptech.glide.load.ImageHeaderParser;

public interface HeaderParser {
    ImageHeaderParser.ImageType getType(BufferedStream stream) throws IOException;
}
