// Stand-in for obfuscated Glide internals (com.bumptech.glide.load.data).
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.internal.ads.ms;
import glideutil.SourceStream;

public class h_2 {
    public Object t;

    public h_2(SourceStream stream, ms arrayPool) {
    }

    public h_2(ParcelFileDescriptor descriptor) {
    }

    public ParcelFileDescriptor e() {
        return null;
    }
}
