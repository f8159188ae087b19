// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.ArrayList;
import java.util.List;

public class CaptureQueue {
    public Object lock;
    public ArrayList<Object> pending;

    public void submit(List<Object> captures) {
    }
}
