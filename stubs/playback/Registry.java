// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

import java.util.HashMap;

public class Registry {
    public HashMap registrations;
}
