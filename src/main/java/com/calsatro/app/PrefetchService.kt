package com.calsatro.app

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder

/**
 * Keeps the app in the foreground while the Dart side prefetches media; the prefetching itself runs
 * there. Started and stopped through the prefetch channel.
 */
class PrefetchService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, ongoingNotification(this, "prefetch", "Preparing media",
            android.R.drawable.stat_sys_download))
        LogWriter.log("PrefetchService", "foreground started")
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        LogWriter.log("PrefetchService", "stopped")
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 5
    }
}

/** An ongoing, silent notification on its own low-importance channel, for a foreground service. */
internal fun ongoingNotification(service: Service, channelId: String, title: String, icon: Int): Notification {
    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        service.getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_LOW)
        )
        Notification.Builder(service, channelId)
    } else {
        @Suppress("DEPRECATION")
        Notification.Builder(service)
    }
    return builder.setContentTitle(title)
        .setSmallIcon(icon)
        .setOngoing(true)
        .build()
}
