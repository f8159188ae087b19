// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import analytics.PlayerEventListener;

public class qr {
    public void e(int index, PlayerEventListener listener) {
    }
}
