// Stand-in for androidx.concurrent's future completer (renamed package concurrent).
package concurrent;

public class Completer {
    public boolean setException(Throwable t) {
        return false;
    }
}
