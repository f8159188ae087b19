// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

import android.os.Binder;

import tasks.CompletionSource;

public class N0_2 extends Binder {
    public N0_2(CompletionSource source) {
    }
}
