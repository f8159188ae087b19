package common.dispatch

/**
 * A registered listener and the value handed on for it; [closed] entries are skipped and
 * [handled] is set once the value has been submitted.
 */
class ListenerEntry(
    @JvmField val listener: Listener,
    @JvmField val value: Any?,
) {
    @JvmField @Volatile var closed: Boolean = false
    @JvmField @Volatile var handled: Boolean = false

    /** Told the index of the dispatch that reaches this entry. */
    fun interface Listener {
        fun onIndex(index: Int)
    }
}
