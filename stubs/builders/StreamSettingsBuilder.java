// Stand-in for CameraX internals (renamed package builders).
package builders;

import android.util.Size;

import camera.StreamSettings;

public class StreamSettingsBuilder {
    public Size resolution;

    public StreamSettings build() {
        return null;
    }
}
