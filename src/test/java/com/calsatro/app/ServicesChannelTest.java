/*
 * Drives the prefetch, college_scrape and keep_alive method channels through the Dart helper,
 * against an activity built fresh for each test. Robolectric shadows of the application and the
 * notification manager then show which services were asked to start or stop and which
 * notifications are posted. startsAndStops runs one fixed order per channel: start, build the
 * requested service from its recorded intent, check its foreground notification, stop, then send
 * an unknown method. The keep_alive tests check that each call made there clears notification 7,
 * and that the service's timer reposts it.
 */
package com.calsatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import host.Dart;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The prefetch, college_scrape and keep_alive channels and their foreground services. */
@RunWith(RobolectricTestRunner.class)
public class ServicesChannelTest {
    private MainActivity activity;
    private Dart dart;
    private ShadowApplication application;
    private NotificationManager notifications;

    @Before
    public void startApp() {
        // setup() takes the activity through create, start and resume before Dart reads its
        // engine's messenger.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new Dart(activity);
        application = shadowOf(activity.getApplication());
        notifications = activity.getSystemService(NotificationManager.class);
    }

    /** start asks for the service and answers true; the service runs in the foreground; stop stops it. */
    private void startsAndStops(String channel, Class<? extends Service> serviceClass) throws Exception {
        // start must answer Boolean true; 5000 is how many milliseconds Dart.call idles the main
        // looper waiting for the reply.
        assertEquals(true, dart.call(channel, "start", null, 5000).value);
        Intent started = application.getNextStartedService();
        assertEquals(serviceClass.getName(), started.getComponent().getClassName());

        // Flags 0 and start id 1, as for a first start; the foreground notification must be in
        // place once startCommand returns.
        Service service = Robolectric.buildService(serviceClass, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Ongoing, so the user cannot swipe the notification away while the service runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The manager must hold this same notification under the service's foreground id, so what
        // the service promotes is what is posted.
        assertEquals(notification, shadowOf(notifications).getNotification(shadowOf(service).getLastForegroundNotificationId()));

        assertEquals(true, dart.call(channel, "stop", null, 5000).value);
        assertEquals(serviceClass.getName(), application.getNextStoppedService().getComponent().getClassName());
        // After stop, an unknown method must still answer notImplemented rather than an error.
        assertEquals("notImplemented", dart.call(channel, "pause", null, 5000).kind);
    }

    @Test
    public void prefetchRunsInTheForeground() throws Exception {
        startsAndStops("com.calsatro.app/prefetch", PrefetchService.class);
    }

    @Test
    public void collegeScrapeRunsInTheForeground() throws Exception {
        startsAndStops("com.calsatro.app/college_scrape", CollegeScrapeService.class);
    }

    @Test
    public void keepAliveCallsClearNotification7AndStopStopsTheService() throws Exception {
        Notification posted = new Notification();
        String channel = "com.calsatro.app/keep_alive";

        // Posting 7 before each call lets each assertNull show that this very call cleared it.
        notifications.notify(7, posted);
        assertEquals(true, dart.call(channel, "start", null, 5000).value);
        assertNull(shadowOf(notifications).getNotification(7));
        // keep_alive's start asks for no service; only stop is checked against
        // NotificationKeepAliveService.
        assertNull(application.getNextStartedService());

        notifications.notify(7, posted);
        // Even an unhandled method clears notification 7 before answering notImplemented.
        assertEquals("notImplemented", dart.call(channel, "ping", null, 5000).kind);
        assertNull(shadowOf(notifications).getNotification(7));

        notifications.notify(7, posted);
        assertEquals(true, dart.call(channel, "stop", null, 5000).value);
        assertNull(shadowOf(notifications).getNotification(7));
        assertEquals(NotificationKeepAliveService.class.getName(), application.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void keepAliveRepostsNotification7OnItsTimer() {
        // Built directly, since start on this channel asks for no service.
        NotificationKeepAliveService service = Robolectric.buildService(NotificationKeepAliveService.class).create().startCommand(0, 1).get();
        assertEquals(7, shadowOf(service).getLastForegroundNotificationId());

        // Two rounds: after each cancel, idling exactly one INTERVAL_MS must repost 7 as ongoing,
        // so the timer must run again rather than fire once.
        for (int round = 0; round < 2; round++) {
            notifications.cancel(7);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NotificationKeepAliveService.INTERVAL_MS));
            assertTrue((shadowOf(notifications).getNotification(7).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        }
    }
}
