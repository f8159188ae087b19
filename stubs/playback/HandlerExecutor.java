// Stand-in for ExoPlayer internals (renamed package playback).
package playback;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public HandlerExecutor(int kind, Object handler) {
    }

    public void execute(Runnable command) {
    }
}
