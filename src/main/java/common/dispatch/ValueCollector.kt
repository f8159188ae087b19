package common.dispatch

/** Collects the values submitted to it, in order. */
class ValueCollector {
    @JvmField val submitted: MutableList<Any?> = java.util.concurrent.CopyOnWriteArrayList()

    fun submit(value: Any?) {
        submitted.add(value)
    }
}
