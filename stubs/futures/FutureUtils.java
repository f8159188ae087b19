// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

import async.PendingResult;

public final class FutureUtils {
    /**
     * Null here; Guava-style immediate futures return an already-completed future.
     */
    public static PendingResult immediate(Object value) {
        return null;
    }

    public static future.PendingResult transformAsync(future.PendingResult input, Object transform,
            java.util.concurrent.Executor executor) {
        return null;
    }

    public static void addCallback(future.PendingResult future, Object callback, java.util.concurrent.Executor executor) {
    }

    public static void propagate(future.PendingResult source, concurrent.FutureCompleter completer) {
    }
}
