// Stand-in for CameraX video internals (androidx.camera.video.internal.compat.quirk).
package androidx.camera.video.internal.compat.quirk;

public class StretchedVideoResolutionQuirk {
}
