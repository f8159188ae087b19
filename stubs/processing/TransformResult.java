// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import java.util.HashMap;

public class TransformResult extends HashMap {
}
