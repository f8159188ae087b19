// Stand-in for User Messaging Platform (consent) SDK internals (com.google.android.gms.internal.consent_sdk).
package com.google.android.gms.internal.consent_sdk;

public class D_2 {
}
