package com.calsatro.app

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

/**
 * Foreground service that holds notification 7 and re-posts it on a timer, so the process is kept
 * while it runs. The keep_alive channel's "stop" stops it and any call on that channel clears the
 * notification.
 */
class NotificationKeepAliveService : Service() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, ongoingNotification(this, CHANNEL_ID, TITLE, ICON))
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(DispatchRunnable(0, this), INTERVAL_MS)
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 7
        const val INTERVAL_MS = 60_000L
        private const val CHANNEL_ID = "keep_alive"
        private const val TITLE = "Running"
        private const val ICON = android.R.drawable.ic_popup_sync

        /** Re-posts notification 7 and schedules the next run with DispatchRunnable kind 0. */
        @JvmStatic
        fun keepAlive(service: NotificationKeepAliveService) {
            service.getSystemService(NotificationManager::class.java)!!
                .notify(NOTIFICATION_ID, ongoingNotification(service, CHANNEL_ID, TITLE, ICON))
            service.handler.postDelayed(DispatchRunnable(0, service), INTERVAL_MS)
        }
    }
}
