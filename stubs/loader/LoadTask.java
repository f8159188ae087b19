// Stand-in for androidx.loader internals (renamed package loader).
package loader;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadTask {
    public AtomicBoolean cancelled;
    public TaskLoader loader;
    public int status;
}
