/*
 * Starts MainActivity under Robolectric and calls the device_info channel through the Dart helper.
 * It checks that getAbi answers the device's first ABI, that resolveDns answers a list of
 * addresses with one range filtered out, and that an unknown method answers notImplemented.
 */
package com.calsatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import host.Dart;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** device_info's ABI and DNS answers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceChannelTest {
    private static final String DEVICE = "com.calsatro.app/device_info";

    @Test
    public void answersTheAbiAndResolvesWithoutTailnetAddresses() throws Exception {
        Dart dart = new Dart(Robolectric.buildActivity(MainActivity.class).setup().get());

        // Build.SUPPORTED_ABIS is ordered by preference, so index 0 is the device's preferred ABI.
        assertEquals(Build.SUPPORTED_ABIS[0], dart.call(DEVICE, "getAbi", null, 5000).value);
        // On failure the list is printed in the message.
        List<?> localhost = (List<?>) dart.call(DEVICE, "resolveDns", Map.of("host", "localhost"), 10_000).value;
        assertTrue(localhost.toString(), localhost.contains("127.0.0.1"));
        // 100.64.0.0/10 runs from 100.64.0.0 to 100.127.255.255.
        assertEquals(List.of(), dart.call(DEVICE, "resolveDns", Map.of("host", "100.64.0.1"), 10_000).value);
        assertEquals(List.of(), dart.call(DEVICE, "resolveDns", Map.of("host", "100.127.255.254"), 10_000).value);
        // The addresses just above the range's top and just below its bottom come back as
        // themselves, so the filter follows the /10 bounds exactly and does not cut out everything
        // starting with 100.
        assertEquals(List.of("100.128.0.1"), dart.call(DEVICE, "resolveDns", Map.of("host", "100.128.0.1"), 10_000).value);
        assertEquals(List.of("100.63.255.1"), dart.call(DEVICE, "resolveDns", Map.of("host", "100.63.255.1"), 10_000).value);
        // A malformed literal cannot resolve: the failure answers an empty list.
        assertEquals(List.of(), dart.call(DEVICE, "resolveDns", Map.of("host", "[::1"), 10_000).value);
        // A method the handler does not know answers notImplemented rather than an error.
        assertEquals("notImplemented", dart.call(DEVICE, "getModel", null, 5000).kind);
    }
}
