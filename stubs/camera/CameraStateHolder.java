// Stand-in for CameraX internals (renamed package camera).
package camera;

public class CameraStateHolder {
    public final Object lock = new Object();
    public int pendingCount;
}
