// Stand-in for CameraX internals (renamed package camerautil).
package camerautil;

public class CameraQueryException extends Exception {
}
