// Stand-in for CameraX internals (renamed package camera).
package camera;

public class PreviewUseCase extends CameraUseCase {
}
