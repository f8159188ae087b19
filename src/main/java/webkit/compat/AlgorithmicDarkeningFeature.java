/*
 * Decides whether WebView's algorithmic darkening can be used. The base WebFeature check against
 * the provider's feature list runs first. On API levels below 29 the installed WebView package
 * must also report a major version of at least 105. The setting is treated as supported only on
 * API 33 and later.
 */
package webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webview.WebViewPackageLookup;

public final class AlgorithmicDarkeningFeature extends WebFeature {
    /**
     * Matches only the run of digits at the very start of a version name.
     */
    public final Pattern majorVersionPattern;

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.majorVersionPattern = Pattern.compile("\\A\\d+");
    }

    @Override
    public final boolean isEnabled() {
        // On API 29 and later this base result is returned unchanged.
        boolean enabled = super.isEnabled();
        if (enabled) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Below API 29 the provider flag alone is not enough: the WebView package's major
            // version decides.
            if (sdkInt < 29) {
                WeakHashMap cache = WebViewPackageLookup.weakCache;
                PackageInfo currentWebViewPackage;
                // API 26 and later expose the current WebView package directly, while older levels
                // use the reflective lookup, whose failure leaves the package null.
                if (sdkInt >= 26) {
                    currentWebViewPackage = WebView.getCurrentWebViewPackage();
                } else {
                    currentWebViewPackage = null;
                    try {
                        currentWebViewPackage = WebViewPackageLookup.loadCurrentWebViewPackage();
                    } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                        // package lookup failed; treated as unknown version
                    }
                }
                if (currentWebViewPackage != null) {
                    // Example: "104.0.5112.97" yields 104 and the feature is off, while "110.0.1"
                    // yields 110 and it stays on.
                    Matcher matcher = this.majorVersionPattern.matcher(currentWebViewPackage.versionName);
                    if (matcher.find() && Integer.parseInt(currentWebViewPackage.versionName.substring(matcher.start(),
                            matcher.end())) >= 105) {
                        return true;
                    }
                }
                // This is reached when the package is unknown, its name has no leading digits, or
                // the version is below 105.
                enabled = false;
            }
        }
        return enabled;
    }

    @Override
    public final boolean isSupported() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
