/*
 * Declares what a WebView provider answers: a boundary object for each WebView, the converter,
 * statics and profile-store objects, and two lists of feature names. ProviderHolder implements it
 * with nulls and empty lists.
 */
package webkit.compat;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * The typed view of a WebView provider factory.
 */
public interface WebViewProviderAdapter {
    WebViewProviderBoundaryInterface createWebView(WebView webview);

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();

    StaticsBoundaryInterface getStatics();

    String[] getSupportedFeatures();

    /**
     * The feature names the provider advertises.
     */
    String[] getSupportedFeaturesCompat();

    ProfileStoreBoundaryInterface getProfileStore();
}
