// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.internal.ads).
package com.google.android.gms.internal.ads;

import android.view.View;

import fetch.FetchResult;
import queue.RequestQueue;

public class p8 {
    public int x;
    public int y;
    public int z;
    public int A;
    public int B;
    public int C;
    public int D;
    public int G;
    public String E;
    public RequestQueue v;

    public FetchResult a(View view, j8 content) {
        return null;
    }
}
