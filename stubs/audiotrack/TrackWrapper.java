// Stand-in for ExoPlayer internals (renamed package audiotrack).
package audiotrack;

import android.media.AudioTrack;

public class TrackWrapper {
    public AudioTrack audioTrack;
}
