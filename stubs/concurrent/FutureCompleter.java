// Stand-in for androidx.concurrent's future completer (renamed package concurrent).
package concurrent;

import java.util.concurrent.Executor;

public class FutureCompleter {
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }

    public void addCancellationListener(Runnable listener, Executor executor) {
    }
}
