// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class Ah {
    public static Executor f;
}
