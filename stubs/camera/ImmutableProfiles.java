// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.List;

public abstract class ImmutableProfiles implements ProfilesProxy {
    public static ImmutableProfiles create(int defaultDurationSeconds, int recommendedFileFormat, List audioProfiles,
            List videoProfiles) {
        return null;
    }
}
