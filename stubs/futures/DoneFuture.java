// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

import future.PendingResult;

public abstract class DoneFuture implements PendingResult {
    public static DoneFuture EMPTY;
}
