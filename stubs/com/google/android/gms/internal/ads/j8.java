// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class j8 {
    public int k;

    public j8(int a, int b, int c, int d, int e, int f, int g, int h) {
    }

    public void b() {
    }
}
