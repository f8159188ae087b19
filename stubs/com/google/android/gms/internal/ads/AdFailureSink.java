// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

public class AdFailureSink {
    public void U(zze error) {
    }
}
