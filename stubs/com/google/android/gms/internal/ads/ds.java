// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public class ds extends TelephonyCallback {
    public ds(int kind, yt monitor) {
    }
}
