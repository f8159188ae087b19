// Stand-in for CameraX internals (renamed package resolution).
package resolution;

import feature.CameraFeature;

public class MissingUseCase {
    public MissingUseCase(String requiredUseCase, CameraFeature feature) {
    }
}
