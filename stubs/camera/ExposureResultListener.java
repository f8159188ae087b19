// Stand-in for CameraX internals (renamed package camera).
package camera;

import concurrent.Completer;

public class ExposureResultListener {
    public ExposureResultListener(int value, Completer completer) {
    }
}
