// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

public class AR extends AudioTrack.StreamEventCallback {
    public AR(int kind, Object owner) {
    }
}
