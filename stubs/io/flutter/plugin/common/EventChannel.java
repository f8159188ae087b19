// Stand-in for Flutter's EventChannel: registers a stream handler on the engine's messenger.
package io.flutter.plugin.common;

/** A named stream of events to Dart; Dart listens and the handler gets a sink. */
public class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    /** Told when Dart starts and stops listening. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Takes the events while Dart listens. */
    public interface EventSink {
        void success(Object event);
    }
}
