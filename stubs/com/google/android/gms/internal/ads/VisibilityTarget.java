// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.view.View;

public class VisibilityTarget {
    public void a(View view, ky state) {
    }
}
