package app.core;

import android.graphics.Rect;
import android.util.Size;

import camera.CameraHandle;

/**
 * The geometry an output surface is produced with: the input resolution, the crop rect, the
 * camera (null when the input carries no camera transform), the rotation and the mirroring.
 */
public final class SurfaceTransform {
    public final Size resolution;
    public final Rect cropRect;
    public final CameraHandle camera;
    public final int rotationDegrees;
    public final boolean mirroring;

    public SurfaceTransform(Size resolution, Rect cropRect, CameraHandle camera, int rotationDegrees,
            boolean mirroring) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.camera = camera;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
