// Stand-in for Guava/androidx concurrent futures internals (renamed package futures).
package futures;

public class UiTask implements Runnable {
    public UiTask(int kind, Object target, Object argument) {
    }

    public void run() {
    }
}
