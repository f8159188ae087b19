// Stand-in for CameraX executor internals (renamed package executors).
package executors;

import java.util.concurrent.atomic.AtomicReference;

public class ScheduledFutureTask {
    public AtomicReference completerRef;
}
