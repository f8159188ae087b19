// Stand-in for androidx.concurrent's future completer (renamed package concurrent).
package concurrent;

public interface Resolver {
    Object attachCompleter(FutureCompleter completer);
}
