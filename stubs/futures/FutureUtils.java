// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

import async.PendingResult;

public final class FutureUtils {
    public static PendingResult immediate(Object value) {
        return null;
    }
}
