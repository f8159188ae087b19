// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class i_2 {
    public static int a;

    public static void b(Parcel parcel, Parcelable value) {
    }
}
