// Stand-in for androidx.activity internals (renamed package deferred).
package deferred;

public class DeferredTask {
    public Runnable pendingRunnable;
}
