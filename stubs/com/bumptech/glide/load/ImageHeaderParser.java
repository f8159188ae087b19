// Stand-in for Glide (com.bumptech.glide.load).
package com.bumptech.glide.load;

public interface ImageHeaderParser {
    enum ImageType {
        UNKNOWN
    }
}
