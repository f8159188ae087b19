// Stand-in for Google Play services base (com.google.android.gms.common.internal).
package com.google.android.gms.common.internal;

public class BaseGmsClient {
    public Object getService() {
        return null;
    }
}
