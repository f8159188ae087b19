// Stand-in for Google Play services internals (renamed package tasks).
package tasks;

public class TaskWrapper implements Runnable {
    public TaskWrapper(int kind, Object target, Runnable task) {
    }

    public void run() {
    }
}
