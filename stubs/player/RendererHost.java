// Stand-in for ExoPlayer internals (renamed package player).
package player;

import android.content.Context;

import com.google.android.gms.internal.ads.Hn;

public class RendererHost {
    public Hn audioListener;
    public Context context;
}
