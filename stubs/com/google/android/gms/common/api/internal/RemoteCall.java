// Stand-in for Google Play services base (com.google.android.gms.common.api.internal).
package com.google.android.gms.common.api.internal;

public interface RemoteCall {
    void accept(Object client, Object source);
}
