// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import app.core.SurfaceTransform;

public class SurfaceLinker {
    public SurfaceLinker(ProcessorEdge edge, LinkableSurface surface, int format, SurfaceTransform transform,
            Object extra) {
    }
}
