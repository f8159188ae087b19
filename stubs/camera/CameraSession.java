// Stand-in for CameraX internals (renamed package camera).
package camera;

public class CameraSession {
    public CameraImpl camera;

    public boolean canResume() {
        return false;
    }

    public void release() {
    }
}
