// Stand-in for CameraX audio internals (renamed package defaults).
package defaults;

import java.util.List;

public class AudioConstants {
    public static List values;
}
