// Stand-in for CameraX processing internals (renamed package processing).
package processing;

import app.core.SurfaceRequestHandle;

public class ProcessorTask implements Runnable {
    public ProcessorTask(int kind, ProcessorWrapper processor, SurfaceRequestHandle request) {
    }

    public void run() {
    }
}
