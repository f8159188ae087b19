// Stand-in for CameraX internals (renamed package camera).
package camera;

public interface StateObserver {
}
