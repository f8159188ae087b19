// Stand-in for CameraX internals (renamed package camera).
package camera;

import camerainfo.CameraInfoSource;
import camerautil.CameraQueryException;
import usecase.FeatureCombination;

public final class FeatureValidator {
    public static void validate(CameraInfoSource cameraInfo, FeatureGroupRequest request, FeatureCombination combination) throws CameraQueryException {
    }
}
