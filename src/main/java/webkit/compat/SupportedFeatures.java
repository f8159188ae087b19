/*
 * Caches the provider's supported feature names in one static set.
 */
package webkit.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SupportedFeatures {
    /**
     * The set is filled once, when this class is first initialized, so later provider changes are
     * not seen.
     */
    public static final HashSet supportedFeatures = new HashSet(Arrays.asList(ProviderHolder.provider.getSupportedFeaturesCompat()));
}
