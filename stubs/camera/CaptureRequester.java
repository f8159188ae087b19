// Stand-in for CameraX internals (renamed package camera).
package camera;

import concurrent.Completer;

public interface CaptureRequester {
    void request(int value, Completer completer);
}
