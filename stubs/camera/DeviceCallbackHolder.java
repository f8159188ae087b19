// Stand-in for CameraX internals (renamed package camera).
package camera;

public class DeviceCallbackHolder {
    public Object callback;
}
