// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.List;

import app.core.SurfaceRequestHandle;
import camera.CameraHandle;
import camera.StreamSettings;

public class ProcessorEdge {
    public Matrix sensorToBufferTransform;
    public StreamSettings streamSettings;
    public int rotationDegrees;
    public boolean mirroring;
    public boolean hasCameraTransform;
    public boolean linked;
    public List closeListeners;
    public LinkableSurface surface;

    /**
     * Ignores every argument here, so fields keep defaults; CameraX stores them on the edge.
     */
    public ProcessorEdge(int targets, int format, StreamSettings settings, Matrix sensorToBufferTransform,
            boolean hasCameraTransform, Rect cropRect, int rotationDegrees, int targetRotation, boolean mirroring) {
    }

    public SurfaceRequestHandle createSurfaceRequest(CameraHandle camera, boolean forSurfaceProcessor) {
        return null;
    }

    public void addOnInvalidatedListener(Runnable listener) {
    }

    public void checkNotClosed() {
    }
}
