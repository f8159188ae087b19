// Host for the start: runs MainActivity under Robolectric and plays the Dart side from a calls file.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;

import com.calsatro.app.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/**
 * Usage: AppHost CALLS_FILE [MEDIA_FOLDER]. A line of the calls file is one call:
 * {@code channel method {json arguments}}; {@code #} starts a comment. A JSON object
 * {@code {"$bytes": "text"}} stands for the UTF-8 bytes of its text. One line is printed a reply,
 * and one a progress event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {FfmpegFrameRetriever.class, FdImageDecoder.class})
public class AppHost {
    // JUnitCore builds the test class itself, so the calls file and media folder travel as system
    // properties; without a calls file argument, args[0] throws.
    public static void main(String[] args) {
        System.setProperty("host.calls", args[0]);
        System.setProperty("host.media", args.length > 1 ? args[1] : "");
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            // Each failure prints its whole stack trace.
            System.out.println("host failed: " + failure.getTrace());
        }
        // The exit status is 0 only when run() passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String media = System.getProperty("host.media");
        if (!media.isEmpty()) {
            MediaStoreProvider.register(new File(media));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity);
        // Set before the first call, so progress from every call is printed between the reply
        // lines.
        dart.listen("com.calsatro.app/video_progress", event -> System.out.println("event video_progress " + show(event)));
        for (String line : Files.readAllLines(new File(System.getProperty("host.calls")).toPath())) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The limit of 3 keeps the JSON whole with its spaces: `ch m {"a": 1}` splits into ch,
            // m and {"a": 1}.
            String[] parts = line.split("\\s+", 3);
            // With no third part, the call gets null arguments; nextValue reads only the first
            // JSON value.
            Object arguments = parts.length > 2 ? fromJson(new JSONTokener(parts[2]).nextValue()) : null;
            // 600000 ms gives a long encode ten minutes to answer.
            Dart.Reply reply = dart.call(parts[0], parts[1], arguments, 600_000);
            // notImplemented prints nothing after its kind.
            String shown = reply.kind.equals("success") ? show(reply.value)
                    : reply.kind.equals("error") ? reply.code + ": " + reply.message : "";
            System.out.println(parts[0] + " " + parts[1] + " -> " + reply.kind + " " + shown);
            // Services requested by this call start or stop before the next line is read, so later
            // calls meet them already running.
            runServices(shadowOf(activity.getApplication()));
        }
    }

    // Live services by class name, in start order, with at most one controller per class, as
    // Android keeps one instance per service.
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    // Counts across all services, so each startCommand gets a new start id: 1, 2, 3 and so on.
    private int startId;

    /** Does what Android does with the services the app asked to start or stop. */
    private void runServices(ShadowApplication application) throws ClassNotFoundException {
        // Drains the queue of start requests until it is empty.
        for (Intent intent; (intent = application.getNextStartedService()) != null; ) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            // The first start creates the service; a repeat start only delivers another
            // startCommand to the running one.
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                services.put(name, service);
            }
            service.startCommand(0, ++startId);
            // 0 means the service has not gone into the foreground, and then no notification is
            // printed.
            int id = shadowOf(service.get()).getLastForegroundNotificationId();
            System.out.println("service " + service.get().getClass().getSimpleName()
                    + " started" + (id != 0 ? ", foreground notification " + id : ""));
        }
        for (Intent intent; (intent = application.getNextStoppedService()) != null; ) {
            // Removed so a later start creates the service anew; a stop for a service never
            // started here is ignored.
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
                System.out.println("service " + service.get().getClass().getSimpleName() + " stopped");
            }
        }
    }

    private static Object fromJson(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // Only an object whose single key is $bytes becomes bytes: {"$bytes": "hi"} gives two
            // bytes, while the same object with a second key stays a map.
            if (object.length() == 1 && object.has("$bytes")) {
                return object.optString("$bytes").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
            // LinkedHashMap keeps the key order that the JSONObject iterator yields.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.opt(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, so a JSON null reaches the handler as null; numbers,
        // strings and booleans pass through unchanged.
        return json == JSONObject.NULL ? null : json;
    }

    /** Like toString, but a byte array shows as its length and first bytes. */
    private static String show(Object value) {
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            StringBuilder out = new StringBuilder("<" + bytes.length + " bytes:");
            // At most 8 bytes are shown in hex, with "..." when there are more: three bytes 1, 2,
            // 3 show as "<3 bytes: 01 02 03>".
            for (int i = 0; i < Math.min(8, bytes.length); i++) {
                out.append(String.format(" %02x", bytes[i]));
            }
            return out.append(bytes.length > 8 ? " ...>" : ">").toString();
        }
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // A length above 1 means an entry was already written after the brace, so every
                // entry but the first gets a separator.
                out.append(out.length() > 1 ? ", " : "").append(entry.getKey()).append('=').append(show(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? ", " : "").append(show(item));
            }
            return out.append(']').toString();
        }
        // Strings are quoted, so "1" and 1 print differently.
        return value instanceof String ? "\"" + value + "\"" : String.valueOf(value);
    }
}
