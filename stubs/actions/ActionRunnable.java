// Stand-in for CameraX internals (renamed package actions).
package actions;

public class ActionRunnable implements Runnable {
    public ActionRunnable(int kind, Object target) {
    }

    public void run() {
    }
}
