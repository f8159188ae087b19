// Stand-in for CameraX internals (renamed package video).
package video;

public class PendingTask {
    public void run() {
    }
}
