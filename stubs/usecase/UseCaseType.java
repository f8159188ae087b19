// Stand-in for CameraX internals (renamed package usecase).
package usecase;

public enum UseCaseType {
    PREVIEW,
    VIDEO_CAPTURE,
    IMAGE_CAPTURE
}
