package app.core;

/**
 * Thrown into a surface future when the surface request was cancelled.
 */
public final class SurfaceCancelledException extends Exception {
    public SurfaceCancelledException(String message, Throwable cause) {
        super(message, cause);
    }
}
