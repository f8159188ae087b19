// Stand-in for ExoPlayer internals (renamed package analytics).
package analytics;

public class PlayerEventListener {
    public PlayerEventListener(int kind) {
    }
}
