// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.media.metrics.PlaybackSession;

public class bR {
    public PlaybackSession v;
}
