// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class Vn {
    public Object t;
    public Object u;

    public Vn(int kind) {
    }

    public Vn(Object target, Object argument, int kind, boolean flag) {
    }
}
