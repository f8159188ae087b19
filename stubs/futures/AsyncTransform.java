// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

import async.PendingResult;

public interface AsyncTransform {
    PendingResult apply(Object input);
}
