// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

public class b_2 {
}
