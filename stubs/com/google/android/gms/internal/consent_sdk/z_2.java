// Stand-in for User Messaging Platform (consent) SDK internals (com.google.android.gms.internal.consent_sdk).
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public class z_2 {
    public z_2(Application application, D_2 first, y_2 second, boolean flag) {
    }
}
