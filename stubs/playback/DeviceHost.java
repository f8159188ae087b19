// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

import android.os.Looper;

public class DeviceHost {
    public Clock clock;
    public Looper looper;
}
