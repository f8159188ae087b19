package webkit.compat;

/**
 * The provider-only features checked by the compat code, and the error thrown when one of them
 * is missing.
 */
public final class ProviderFeatures {
    /**
     * Message payloads that carry either a string or an ArrayBuffer.
     */
    public static final WebFeature payloadFeature = new WebFeature("WEB_MESSAGE_ARRAY_BUFFER", "WEB_MESSAGE_ARRAY_BUFFER") {
        @Override
        public boolean isSupported() {
            return false;
        }
    };

    /**
     * Named profiles and the profile store.
     */
    public static final WebFeature profileFeature = new WebFeature("MULTI_PROFILE", "MULTI_PROFILE") {
        @Override
        public boolean isSupported() {
            return false;
        }
    };

    private ProviderFeatures() {
    }

    public static UnsupportedOperationException unsupportedFeature() {
        return new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
    }
}
