// Stand-in for androidx.webkit's boundary interfaces (org.chromium.support_lib_boundary).
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    Object getOrCreatePeer(Callable<Object> creationCallable);
}
