// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Nf {
    public static Nf e(Context context) {
        return null;
    }

    public static Nf a(Context context) {
        return null;
    }

    public void b(String where, Throwable error) {
    }

    public void d(String where, Throwable error) {
    }
}
