// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

public final class jN {
    public static void l(String message, Throwable error) {
    }
}
