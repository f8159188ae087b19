// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class fC {
    public ResponseCheck a;
    public AtomicReference f;
}
