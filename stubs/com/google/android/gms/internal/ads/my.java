// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class my {
    public VisibilityTarget e;

    public HashMap d;

    public void a(String sessionId) {
    }
}
