/*
 * Sends each line to logcat and, once init has set the file, also appends it with a millisecond
 * timestamp to app.log in the logs folder under the app's files directory; errors also carry their
 * full stack trace. append and init are synchronized on the object, so lines are written one at a
 * time and the shared SimpleDateFormat, which is not thread-safe, is never used by two threads at
 * once.
 */
package com.calsatro.app

import android.content.Context
import android.util.Log
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Appends the app's log lines to a file in the logs folder of the app's files, and to logcat.
 * Lines logged before [init] reach logcat only.
 */
object LogWriter {
    private const val LOG_FILE = "app.log"
    private var logFile: File? = null
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        val dir = File(getLogDirPath(context))
        dir.mkdirs()
        logFile = File(dir, LOG_FILE)
    }

    @JvmStatic
    fun getLogDirPath(context: Context): String = File(context.filesDir, "logs").absolutePath

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.i(tag, message)
        append("I/$tag: $message")
    }

    @JvmStatic
    fun logSection(title: String) {
        log("LogWriter", "===== $title =====")
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
        if (error == null) {
            append("E/$tag: $message")
        } else {
            val trace = StringWriter()
            error.printStackTrace(PrintWriter(trace))
            append("E/$tag: $message\n$trace")
        }
    }

    @Synchronized
    private fun append(line: String) {
        // Before init, logFile is null, so the line has reached logcat only.
        val file = logFile ?: return
        try {
            file.appendText("${timeFormat.format(Date())} $line\n")
        } catch (e: Exception) {
            // A failed write is reported to logcat only, so logging never throws to its caller.
            Log.w("LogWriter", "write failed: ${e.message}")
        }
    }
}
