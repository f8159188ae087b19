// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProcessorWrapper {
    public AtomicBoolean released;

    public void execute(Runnable task, Runnable onFailure) {
    }

    public void release() {
    }
}
