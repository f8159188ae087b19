package app.core;

/** Wraps a listener so it can be handed to a deferred dispatch. */
public final class ListenerWrapper {
    public final Object listener;

    public ListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
