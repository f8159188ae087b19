// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class Oi {
    public void b(JSONObject event, String name) {
    }
}
