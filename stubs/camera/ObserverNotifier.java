// Stand-in for CameraX internals (renamed package camera).
package camera;

public class ObserverNotifier implements Runnable {
    public ObserverNotifier(ObservableSource source, int kind) {
    }

    public void run() {
    }
}
