// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import java.util.Map;

public class wd {
    public void f(String name, Map params) {
    }
}
