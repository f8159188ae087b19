// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public class U_2 {
    public boolean a;
    public Object b;
    public Object c;
    public Object e;
    public Object f;

    public void a() {
    }
}
