// Stand-in for ExoPlayer internals (renamed package platform).
package platform;

import android.os.Handler;

public class Handlers {
    public static Handler create(Handler.Callback callback) {
        return null;
    }
}
