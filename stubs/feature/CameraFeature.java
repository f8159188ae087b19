// Stand-in for CameraX internals (renamed package feature).
package feature;

import camera.FeatureGroupRequest;
import camerainfo.CameraInfoSource;

public class CameraFeature {
    public Enum getTarget() {
        return null;
    }

    public boolean isSupportedBy(FeatureGroupRequest request, CameraInfoSource cameraInfo) {
        return false;
    }
}
