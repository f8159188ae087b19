// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class WQ {
    public SignalSlot d;

    public SQ i(IS source) {
        return null;
    }

    public void f(SQ signal, int code, hw task) {
    }
}
