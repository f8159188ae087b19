// Stand-in for ExoPlayer internals (renamed package sink).
package sink;

public class TrackerListener {
    public Object target;
}
