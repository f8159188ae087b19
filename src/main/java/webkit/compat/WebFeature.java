/*
 * Base for provider-backed feature flags. Each constructed feature adds itself to the static
 * allFeatures set. isEnabled checks the flag name against SupportedFeatures, and subclasses supply
 * the platform check in isSupported.
 */
package webkit.compat;

import android.os.Build;

import java.util.HashSet;

public abstract class WebFeature implements FeatureFlag {
    public static final HashSet allFeatures = new HashSet();
    public final String flagName;
    public final String name;

    public WebFeature(String name, String flagName) {
        this.name = name;
        this.flagName = flagName;
        allFeatures.add(this);
    }

    public boolean isEnabled() {
        HashSet supported = SupportedFeatures.supportedFeatures;
        String flag = this.flagName;
        // On eng and userdebug builds, a flag counts as present if its ":dev" variant is listed.
        // Example: "X" missing but "X:dev" present returns true there and false on other builds.
        if (!supported.contains(flag)) {
            // Debug builds may also enable the ":dev" variant of a flag
            String buildType = Build.TYPE;
            if (!"eng".equals(buildType) && !"userdebug".equals(buildType)) {
                return false;
            }
            return supported.contains(flag + ":dev");
        }
        return true;
    }

    public abstract boolean isSupported();
}
