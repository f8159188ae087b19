// Stand-in for CameraX processing internals (renamed package output).
package output;

import android.graphics.Rect;
import android.util.Size;

public class OutputSpec {
    public int targets;
    public int format;
    public Size size;
    public Rect cropRect;
    public int rotationDegrees;
    public boolean mirroring;
}
