// Stand-in for Google Play services auth internals (com.google.android.gms.internal.auth).
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.internal.BaseGmsClient;

public class K0_2 extends BaseGmsClient {
}
