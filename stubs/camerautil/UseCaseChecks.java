// Stand-in for CameraX internals (renamed package camerautil).
package camerautil;

import camera.CameraUseCase;

public final class UseCaseChecks {
    public static boolean isStreamingUseCase(CameraUseCase useCase) {
        return false;
    }
}
