// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzce;

public class Sx {
    public zzce i;
    public String l;
}
