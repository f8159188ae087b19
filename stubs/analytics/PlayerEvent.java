// Stand-in for ExoPlayer internals (renamed package analytics).
package analytics;

public class PlayerEvent {
    public PlayerEvent(int kind) {
    }
}
