// Stand-in for CameraX internals (androidx.camera.core.internal.compat.quirk).
package androidx.camera.core.internal.compat.quirk;

import java.util.Set;

public class LargeJpegImageQuirk {
    public static Set a;

    /**
     * Always false in this stub, on any device; CameraX reports the quirk on the devices it lists.
     */
    public static boolean e() {
        return false;
    }
}
