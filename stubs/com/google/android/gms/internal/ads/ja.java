// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class ja {
    public static ca O0;
    public static ca G2;
    public static ca Vb;
    public static ca q6;

    public Object a(ca flag) {
        return null;
    }
}
