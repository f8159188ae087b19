// Stand-in for CameraX internals (renamed package availability).
package availability;

import android.hardware.camera2.CameraManager;

public class CameraAccessPriorities {
    public CameraManager.AvailabilityCallback callback;
}
