// Stand-in for ExoPlayer internals (renamed package player).
package player;

import analytics.PlayerController;

public class PlaybackHost {
    public PlayerController analyticsController;
}
