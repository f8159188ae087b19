/*
 * Drives log_channel end to end. It logs one info line and one error, asks for the log folder, and
 * reads back every file in that folder to find both lines in LogWriter's format. The unknown
 * method rotate must answer notImplemented.
 */
package com.calsatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Dart;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host starts MainActivity, and log_channel answers through the handler it registered. */
@RunWith(RobolectricTestRunner.class)
public class LogChannelTest {
    @Test
    public void logLinesLandInTheLogFolder() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dart dart = new Dart(activity);

        Dart.Reply log = dart.call("com.calsatro.app/log_channel", "log", Map.of("tag", "Dart", "message", "hello from dart"), 5000);
        // No tag is passed here, yet the file must hold E/Flutter, so the handler supplies Flutter
        // as the tag for errors.
        Dart.Reply error = dart.call("com.calsatro.app/log_channel", "logError", Map.of("message", "it broke"), 5000);
        Dart.Reply dir = dart.call("com.calsatro.app/log_channel", "getLogDir", null, 5000);
        Dart.Reply other = dart.call("com.calsatro.app/log_channel", "rotate", null, 5000);

        assertEquals(true, log.value);
        assertEquals(true, error.value);
        assertEquals("notImplemented", other.kind);
        File folder = new File((String) dir.value);
        assertEquals(new File(activity.getFilesDir(), "logs"), folder);
        StringBuilder text = new StringBuilder();
        // Every file in the folder is read, so the test does not depend on the log file's name.
        for (File file : folder.listFiles()) {
            text.append(Files.readString(file.toPath()));
        }
        assertTrue(text.toString(), text.toString().contains("I/Dart: hello from dart"));
        assertTrue(text.toString(), text.toString().contains("E/Flutter: it broke"));
    }
}
