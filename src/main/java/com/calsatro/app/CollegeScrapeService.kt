package com.calsatro.app

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the app in the foreground while the Dart side scrapes college data; the scraping itself
 * runs there. Started and stopped through the college_scrape channel.
 */
class CollegeScrapeService : Service() {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, ongoingNotification(this, "college_scrape", "Updating colleges",
            android.R.drawable.stat_notify_sync))
        LogWriter.log("CollegeScrapeService", "foreground started")
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        LogWriter.log("CollegeScrapeService", "stopped")
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val NOTIFICATION_ID = 6
    }
}
