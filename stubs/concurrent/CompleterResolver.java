// Stand-in for Guava/androidx concurrent futures internals (renamed package concurrent).
package concurrent;

public interface CompleterResolver {
    Object setFutureResult(ResultCompleter completer);
}
