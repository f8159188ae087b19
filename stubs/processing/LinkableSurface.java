// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import future.PendingResult;

public class LinkableSurface {
    public PendingResult getSurfaceFuture() {
        return null;
    }
}
