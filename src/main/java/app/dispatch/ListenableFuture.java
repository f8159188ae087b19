/*
 * Future that can run a listener on a given executor.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future {
   void addListener(Runnable listener, Executor executor);
}
