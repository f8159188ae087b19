// Stand-in for ExoPlayer internals (renamed package sink).
package sink;

public class PlayerSettings {
    public boolean needsReset;
}
