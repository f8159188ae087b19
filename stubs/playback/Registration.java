// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

public class Registration {
    public int count;
}
