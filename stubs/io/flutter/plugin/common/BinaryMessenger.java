// Stand-in for Flutter's BinaryMessenger: keeps each channel's handler by name so the Dart side (the host) can call it.
package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Messages are not encoded here: a channel registers its handler (a
 * {@link MethodChannel.MethodCallHandler} or an {@link EventChannel.StreamHandler}) under its name,
 * and the host looks it up to send a call.
 */
public class BinaryMessenger {
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();

    /** Registers the handler of a channel; null removes it. */
    public void setMessageHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The handler registered on a channel, or null. */
    public Object getMessageHandler(String channel) {
        return handlers.get(channel);
    }
}
