// Stand-in for CameraX video internals (renamed package matching).
package matching;

import app.core.HdrRange;
import camera.VideoProfileSpec;

public class ProfileMatcher {
    public static boolean matches(VideoProfileSpec profile, HdrRange range) {
        return false;
    }
}
