// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.ads.internal.util.client).
package com.google.android.gms.ads.internal.util.client;

public class zzu {
    public void zzc(String script, Object callback) {
    }
}
