// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

import android.content.Context;

public class q_2 {
    public static Context i(Context context) {
        return null;
    }
}
