package webkit.compat;

/**
 * A WebView feature that can be checked against the provider and the framework.
 */
public interface FeatureFlag {
    boolean isEnabled();

    boolean isSupported();
}
