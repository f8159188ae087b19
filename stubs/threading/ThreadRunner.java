// Stand-in for CameraX internals (renamed package threading).
package threading;

public class ThreadRunner {
    public void runPending() {
    }
}
