package com.calsatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import host.Dart;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** native_http against a server of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class NativeHttpChannelTest {
    private static final String HTTP = "com.calsatro.app/native_http";
    private static final String DATA = "0123456789abcdefghij";

    /** One request as the server saw it. */
    private static final class Seen {
        String method;
        String path;
        com.sun.net.httpserver.Headers headers;
        String body;
    }

    /**
     * Written on the server's handler thread under the list's own lock; tests read it only after
     * the call has answered.
     */
    private final List<Seen> seen = new ArrayList<>();
    private final List<Map<?, ?>> events = new ArrayList<>();
    private HttpServer server;
    private String base;
    private MainActivity activity;
    private Dart dart;

    @Before
    public void startServerAndApp() throws Exception {
        // Port 0 lets the system pick a free port, read back for base; a backlog of 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity);
        dart.listen("com.calsatro.app/video_progress", event -> events.add((Map<?, ?>) event));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        Seen request = new Seen();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.headers = exchange.getRequestHeaders();
        // The body is read in full before answering, so an echo returns exactly what was sent.
        request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (seen) {
            seen.add(request);
        }
        int status = 200;
        String body = request.body;
        String range = request.headers.getFirst("Range");
        if (request.path.equals("/missing")) {
            status = 404;
            body = "missing";
        } else if (request.path.equals("/login")) {
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
        } else if (request.path.equals("/data")) {
            body = DATA;
            if (range != null) {
                // A header of bytes=5-9 gives ends 5 and 9, and substring(5, 10) yields 56789 with
                // status 206, since the range end is inclusive.
                String[] ends = range.substring("bytes=".length()).split("-");
                body = DATA.substring(Integer.parseInt(ends[0]), Integer.parseInt(ends[1]) + 1);
                status = 206;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A positive length is sent as Content-length; a length of 0, as for an empty echo, makes
        // the JDK server use chunked encoding.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Builds the argument map from name-value pairs and requires a success reply, so a failed
     * connection must show up inside the returned map.
     */
    private Map<?, ?> request(Object... pairs) throws Exception {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        Dart.Reply reply = dart.call(HTTP, "request", args, 30_000);
        assertEquals("success", reply.kind);
        return (Map<?, ?>) reply.value;
    }

    private static String body(Map<?, ?> response) throws Exception {
        return Files.readString(new File((String) response.get("bodyFile")).toPath());
    }

    @Test
    public void getWritesTheBodyToACacheFile() throws Exception {
        Map<?, ?> response = request("url", base + "/data", "headers", Map.of("X-Token", "t1"));

        assertEquals(200, response.get("status"));
        assertEquals(DATA, body(response));
        // DATA is 20 ASCII characters, so length is 20 and the echoed header, under the server's
        // spelling Content-length, reads 20.
        assertEquals(20L, response.get("length"));
        assertEquals(new File(activity.getCacheDir(), "native_http"), new File((String) response.get("bodyFile")).getParentFile());
        assertEquals("20", ((Map<?, ?>) response.get("headers")).get("Content-length"));
        assertEquals("t1", seen.get(0).headers.getFirst("X-Token"));
        // The channel sets its own User-Agent alongside the caller's X-Token.
        assertEquals("CalsaTro/1.8", seen.get(0).headers.getFirst("User-Agent"));
    }

    @Test
    public void postSendsBodyBytesOrBodyFile() throws Exception {
        File upload = File.createTempFile("upload", ".txt");
        Files.writeString(upload.toPath(), "from a file");

        // bodyBytes is sent as is and bodyFile sends the file's contents; the echo returns each,
        // and seen keeps POST before PUT.
        Map<?, ?> fromBytes = request("method", "POST", "url", base + "/echo", "bodyBytes", "raw bytes".getBytes(StandardCharsets.UTF_8));
        Map<?, ?> fromFile = request("method", "PUT", "url", base + "/echo", "bodyFile", upload.getPath());

        assertEquals("raw bytes", body(fromBytes));
        assertEquals("POST", seen.get(0).method);
        assertEquals("from a file", body(fromFile));
        assertEquals("PUT", seen.get(1).method);
    }

    @Test
    public void multipartSendsTheDeclaredBodyWithProgress() throws Exception {
        File photo = File.createTempFile("photo", ".bin");
        byte[] bytes = new byte[300_000];
        java.util.Arrays.fill(bytes, (byte) 'x');
        Files.write(photo.toPath(), bytes);

        // The second field has no name and the second file's path does not exist; the expected
        // body holds neither, so both are skipped without failing the request.
        Map<?, ?> response = request("method", "POST", "url", base + "/echo", "progressOp", "upload",
                "fields", List.of(Map.of("name", "caption", "value", "hé"), Map.of("value", "no name")),
                "files", List.of(Map.of("field", "photo", "path", photo.getPath(), "filename", "p.bin"),
                        Map.of("field", "gone", "path", photo.getPath() + ".missing")));

        Seen request = seen.get(0);
        String boundary = request.headers.getFirst("Content-Type").split("boundary=")[1];
        // The boundary is read from Content-Type; the body is caption, then photo with the default
        // octet-stream type, then the closing boundary with trailing dashes.
        String expected = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"caption\"\r\n\r\nhé\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"photo\"; filename=\"p.bin\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n" + new String(bytes, StandardCharsets.UTF_8) + "\r\n"
                + "--" + boundary + "--\r\n";
        assertEquals(200, response.get("status"));
        assertEquals(expected, request.body);
        // Content-Length must count UTF-8 bytes: hé is 2 characters but 3 bytes, so a character
        // count would fall short by one.
        assertEquals(String.valueOf(expected.getBytes(StandardCharsets.UTF_8).length), request.headers.getFirst("Content-Length"));
        List<Integer> percents = new ArrayList<>();
        for (Map<?, ?> event : events) {
            assertEquals("upload", event.get("operation"));
            percents.add((Integer) event.get("percent"));
        }
        // The last event must be 100 and there must be more than two; each earlier one must rise
        // strictly and stay at or below 99.
        assertEquals(100, (int) percents.get(percents.size() - 1));
        assertTrue(percents.toString(), percents.size() > 2);
        for (int i = 1; i < percents.size() - 1; i++) {
            assertTrue(percents.toString(), percents.get(i - 1) < percents.get(i) && percents.get(i) <= 99);
        }
    }

    @Test
    public void rangeGoesToSavePathAndTheProgressFileIsRemoved() throws Exception {
        File dir = Files.createTempDirectory("download").toFile();
        File save = new File(dir, "part/slice.bin");
        File progress = new File(dir, "progress.txt");

        // The range argument wins over a Range entry in headers: the server sees bytes=5-9, not
        // bytes=0-1.
        Map<?, ?> response = request("url", base + "/data", "range", "bytes=5-9", "headers", Map.of("Range", "bytes=0-1"),
                "savePath", save.getPath(), "progressFile", progress.getPath());

        assertEquals(206, response.get("status"));
        assertEquals("bytes=5-9", seen.get(0).headers.getFirst("Range"));
        assertEquals("close", seen.get(0).headers.getFirst("Connection"));
        // savePath replaces the cache file as bodyFile, its missing part folder is created, and it
        // holds 56789, 5 bytes.
        assertEquals(save.getAbsolutePath(), response.get("bodyFile"));
        assertEquals("56789", Files.readString(save.toPath()));
        assertEquals(5L, response.get("length"));
        assertFalse(progress.exists());
    }

    @Test
    public void errorStatusReadsTheErrorBody() throws Exception {
        Map<?, ?> response = request("url", base + "/missing");

        assertEquals(404, response.get("status"));
        // For a 404 the error body is still written to bodyFile.
        assertEquals("missing", body(response));
    }

    @Test
    public void aCookieSetByOneResponseIsSentOnTheNext() throws Exception {
        request("url", base + "/login");
        request("url", base + "/data");

        // The first request carries no cookie; the cookie set by /login comes back as session=abc,
        // without its Path attribute.
        assertEquals(null, seen.get(0).headers.getFirst("Cookie"));
        assertEquals("session=abc", seen.get(1).headers.getFirst("Cookie"));
    }

    @Test
    public void anEmptyUrlIsAnErrorAndARefusedConnectionAMap() throws Exception {
        int closedPort;
        // Binding and then closing a socket leaves a port with nothing listening, so connecting
        // there is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }

        Dart.Reply empty = dart.call(HTTP, "request", Map.of("url", ""), 5000);
        Map<?, ?> refused = request("url", "http://127.0.0.1:" + closedPort + "/");

        // An empty url is a channel error with code BAD_URL, while a refused connection still
        // answers success, with an error string starting with ConnectException and no status key.
        assertEquals("BAD_URL", empty.code);
        assertTrue(String.valueOf(refused.get("error")), String.valueOf(refused.get("error")).startsWith("ConnectException"));
        assertFalse(refused.containsKey("status"));
        // Only request is handled; fetch answers notImplemented.
        assertEquals("notImplemented", dart.call(HTTP, "fetch", null, 5000).kind);
    }
}
