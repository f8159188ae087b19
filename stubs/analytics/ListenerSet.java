// Stand-in for ExoPlayer internals (renamed package analytics).
package analytics;

public class ListenerSet {
    public void flush() {
    }
}
