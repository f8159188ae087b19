package common.dispatch

import android.os.Handler

/** Posts runnables to [handler]'s looper thread. */
class PlaybackHandler(@JvmField val handler: Handler) {
    fun post(runnable: Runnable): Boolean = handler.post(runnable)
}
