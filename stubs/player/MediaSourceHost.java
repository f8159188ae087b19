// Stand-in for ExoPlayer internals (renamed package player).
package player;

public class MediaSourceHost {
    public Object controller;
}
