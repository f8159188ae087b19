// Stand-in for CameraX internals (renamed package camera).
package camera;

import java.util.concurrent.Executor;

import future.PendingResult;

public interface ObservableSource {
    PendingResult loadInstance();

    void addCallback(Executor executor, StateObserver observer);

    void removeCallback(StateObserver observer);
}
