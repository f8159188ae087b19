// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.ads.internal.client).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.ja;

public class zzba {
    public static ja zzc() {
        return null;
    }
}
