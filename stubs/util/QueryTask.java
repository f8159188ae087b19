// Stand-in for ExoPlayer internals (renamed package util).
package util;

public class QueryTask implements Runnable {
    public QueryTask(Object target, Object value, int kind) {
    }

    @Override
    public void run() {
    }
}
