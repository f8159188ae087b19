// Stand-in for CameraX internals (renamed package camerainfo).
package camerainfo;

public interface CameraInfoSource {
}
