// Stand-in for CameraX video encoder internals (renamed package encoder).
package encoder;

import java.util.concurrent.Executor;

public class VideoEncoderCore {
    public Executor executor;
}
