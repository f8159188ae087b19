// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class Hn {
    public int a;

    public void p(Integer value) {
    }

    public Object f;
    public Object c;
}
