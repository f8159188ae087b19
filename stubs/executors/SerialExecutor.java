// Stand-in for CameraX executor internals (renamed package executors).
package executors;

import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    public void execute(Runnable command) {
    }
}
