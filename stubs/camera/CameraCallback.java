// Stand-in for CameraX internals (renamed package camera).
package camera;

public interface CameraCallback {
    void onStateChanged(Object source);
}
