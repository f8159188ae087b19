// Stand-in for ExoPlayer internals (renamed package audio).
package audio;

import android.content.Context;
import android.media.AudioManager;

public class AudioServices {
    public static AudioManager audioManager(Context context) {
        return null;
    }
}
