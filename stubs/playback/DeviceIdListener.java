// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

import java.util.function.IntConsumer;

public class DeviceIdListener implements IntConsumer {
    public DeviceIdListener(Object owner) {
    }

    public void accept(int deviceId) {
    }
}
