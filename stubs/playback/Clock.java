// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

import android.os.Handler;
import android.os.Looper;

import platform.HandlerWrapper;

public interface Clock {
    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
