// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class Ox {
    public void n(Sx preloader, int kind) {
    }
}
