// Stand-in for CameraX internals (renamed package camera).
package camera;

public class CaptureSession {
    public void addListener(ExposureResultListener listener) {
    }

    public void update() {
    }
}
