/*
 * Supplies a provider that answers nothing: createWebView, the converter, statics and
 * profile-store getters all return null, and both feature lists are empty. A lookup of any feature
 * name in either list finds nothing, and a caller of a getter receives null instead of a boundary
 * object.
 */
package webkit.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Holds the WebView provider. The WebView provider is not on this device, so the held provider
 * advertises no feature and offers no boundary object.
 */
public final class ProviderHolder {
    public static final WebViewProviderAdapter provider = new WebViewProviderAdapter() {
        @Override
        public WebViewProviderBoundaryInterface createWebView(WebView webview) {
            return null;
        }

        @Override
        public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
            return null;
        }

        @Override
        public StaticsBoundaryInterface getStatics() {
            return null;
        }

        @Override
        public String[] getSupportedFeatures() {
            return new String[0];
        }

        @Override
        public String[] getSupportedFeaturesCompat() {
            return new String[0];
        }

        @Override
        public ProfileStoreBoundaryInterface getProfileStore() {
            return null;
        }
    };

    /**
     * The class only carries the static provider and is never instantiated.
     */
    private ProviderHolder() {
    }
}
