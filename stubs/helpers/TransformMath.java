// Stand-in for CameraX transform utility internals (renamed package helpers).
package helpers;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

public class TransformMath {
    /**
     * Null here; CameraX builds the matrix mapping source onto target.
     */
    public static Matrix getRectToRect(RectF source, RectF target, int rotationDegrees, boolean mirroring) {
        return null;
    }

    public static RectF sizeToRectF(Size size) {
        return null;
    }

    public static boolean matchesAspectRatio(Size first, Size second) {
        return false;
    }

    public static Size rotateSize(Size size, int rotationDegrees) {
        return null;
    }

    public static Size rectToSize(Rect rect) {
        return null;
    }
}
