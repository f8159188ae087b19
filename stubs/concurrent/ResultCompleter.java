// Stand-in for Guava/androidx concurrent futures internals (renamed package concurrent).
package concurrent;

public class ResultCompleter {
    public void complete(Object value) {
    }

    public void fail(Throwable error) {
    }
}
