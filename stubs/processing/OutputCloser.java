// Stand-in for CameraX processing internals (renamed package processing).
package processing;

public class OutputCloser {
    public OutputCloser(int kind, Object outputs) {
    }
}
