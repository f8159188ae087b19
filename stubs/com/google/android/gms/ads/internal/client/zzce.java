// Stand-in for Google Mobile Ads SDK internals (com.google.android.gms.ads.internal.client).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

public interface zzce {
    void zzg(String adUnitId, zze error) throws RemoteException;
}
