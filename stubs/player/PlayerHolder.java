// Stand-in for ExoPlayer internals (renamed package player).
package player;

public class PlayerHolder {
    public MediaSourceHost host;
}
