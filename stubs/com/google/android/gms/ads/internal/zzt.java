// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.ads.internal).
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.ads.Nf;
import com.google.android.gms.internal.ads.n8;

public class zzt {
    public static n8 zzg() {
        return null;
    }

    public static Nf zzh() {
        return null;
    }
}
