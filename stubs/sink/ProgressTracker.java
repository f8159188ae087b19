// Stand-in for ExoPlayer internals (renamed package sink).
package sink;

public class ProgressTracker {
    public long elapsed;
    public TrackerListener listener;
}
