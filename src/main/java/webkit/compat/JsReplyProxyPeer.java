/*
 * Holds the reply proxy boundary as the peer object that onPostMessage obtains lazily for each
 * reply proxy.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyPeer {
    public final JsReplyProxyBoundaryInterface jsReplyProxy;

    public JsReplyProxyPeer(JsReplyProxyBoundaryInterface jsReplyProxy) {
        this.jsReplyProxy = jsReplyProxy;
    }
}
