// Host stand-in for the Dart side of the app: sends calls to the channel handlers that MainActivity registered and waits for their replies.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calsatro.app.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.function.Consumer;

/** Plays the Dart side against a running MainActivity. Use it on the main (test) thread. */
public final class Dart {
    private final BinaryMessenger messenger;

    public Dart(MainActivity activity) {
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** One reply: success with its value, error with code and message, or notImplemented. */
    public static final class Reply implements MethodChannel.Result {
        public volatile String kind;
        public Object value;
        public String code;
        public String message;

        @Override
        public void success(Object result) {
            value = result;
            kind = "success";
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            code = errorCode;
            message = errorMessage;
            kind = "error";
        }

        @Override
        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    /** Sends one call and idles the main looper until the reply comes, at most timeoutMs. */
    public Reply call(String channel, String method, Object arguments, long timeoutMs) throws InterruptedException {
        Object handler = messenger.getMessageHandler(channel);
        if (!(handler instanceof MethodChannel.MethodCallHandler)) {
            throw new IllegalArgumentException("no method channel " + channel);
        }
        Reply reply = new Reply();
        try {
            ((MethodChannel.MethodCallHandler) handler).onMethodCall(new MethodCall(method, arguments), reply);
        } catch (RuntimeException e) { // as Flutter's MethodChannel answers a handler that throws
            reply.error("error", e.getMessage(), null);
        }
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply.kind != null) {
                return reply;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new IllegalStateException("no reply to " + channel + " " + method + " in " + timeoutMs + " ms");
            }
            Thread.sleep(5);
        }
    }

    /** Listens on an event channel; each event goes to events, on the main thread. */
    public void listen(String channel, Consumer<Object> events) {
        ((EventChannel.StreamHandler) messenger.getMessageHandler(channel)).onListen(null, events::accept);
    }
}
