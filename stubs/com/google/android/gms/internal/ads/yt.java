// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class yt {
    public Object u;

    public void c(int networkType) {
    }
}
