// Stand-in for CameraX internals (renamed package camera).
package camera;

public class EdgeTask implements Runnable {
    public EdgeTask(int kind, Object target, Object edge, Object entry) {
    }

    public void run() {
    }
}
