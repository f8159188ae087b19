// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.os.Handler;

public class tv {
    public Handler a;

    public void e(Runnable task) {
    }
}
