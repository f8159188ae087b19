// Stand-in for androidx.loader internals (renamed package loader).
package loader;

public class TaskLoader {
    public void dispatchOnCancelled(LoadTask task, Object data) {
    }

    public void dispatchOnLoadComplete(LoadTask task, Object data) {
    }
}
