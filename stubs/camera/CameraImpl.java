// Stand-in for CameraX internals (renamed package camera).
package camera;

public class CameraImpl {
    public int state;

    public void forceOpen(boolean fromScheduledRetry) {
    }

    public void open(boolean fromScheduledRetry) {
    }
}
