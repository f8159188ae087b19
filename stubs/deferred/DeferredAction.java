// Stand-in for androidx.activity internals (renamed package deferred).
package deferred;

public class DeferredAction {
    public static void execute(DeferredAction action) {
    }
}
