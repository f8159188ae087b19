// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.ads.internal.util.client).
package com.google.android.gms.ads.internal.util.client;

public class zzo {
    public static void zzg(String message, Throwable error) {
    }

    public static void zzi(String message) {
    }
}
