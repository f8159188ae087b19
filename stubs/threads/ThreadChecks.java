// Stand-in for CameraX threading internals (renamed package threads).
package threads;

public class ThreadChecks {
    public static void checkMainThread() {
    }

    public static boolean isMainThread() {
        return false;
    }

    public static void runOnMainThread(Runnable task) {
    }
}
