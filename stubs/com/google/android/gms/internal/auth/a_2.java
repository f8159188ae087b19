// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

import android.os.Parcel;

public class a_2 {
    public String u;

    public void O0(int code, Parcel data) {
    }
}
