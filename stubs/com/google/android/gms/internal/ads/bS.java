// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class bS {
    public Object b;
    public boolean l;
    public long k;
    public Exception m;

    public void a() {
    }
}
