// Stand-in for CameraX internals (renamed package camera).
package camera;

public class CameraHandle {
    public CameraSession session;
}
