// Stand-in for User Messaging Platform (consent) SDK internals (com.google.android.gms.internal.consent_sdk).
package com.google.android.gms.internal.consent_sdk;

public class E_2 {
    public static D_2 b;
}
