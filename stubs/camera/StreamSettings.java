// Stand-in for CameraX internals (renamed package camera).
package camera;

import android.util.Size;

import builders.StreamSettingsBuilder;

public class StreamSettings {
    public Size resolution;

    public StreamSettingsBuilder toBuilder() {
        return null;
    }
}
