// Stand-in for Guava's ListenableFuture (renamed package future).
package future;

import java.util.concurrent.Future;

public interface PendingResult extends Future {
}
