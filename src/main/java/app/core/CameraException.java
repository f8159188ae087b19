package app.core;

/** Thrown when a camera operation cannot run, for example because the camera is not active. */
public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
