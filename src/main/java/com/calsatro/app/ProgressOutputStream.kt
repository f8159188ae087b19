/*
 * Passes every byte through to rawOut while adding to the shared written counter, and after each
 * write converts written over totalBytes into a whole percent. A new percent is posted to the
 * activity's UI thread as a CountingOutTask. written, totalBytes and lastPct are Ref holders, so
 * whoever else holds them sees and can change the same counts.
 */
package com.calsatro.app

import kotlin.jvm.internal.Ref

/**
 * 包装 rawOut：统计已写入的字节数，并在 UI 线程上报上传进度百分比（最多 99）。
 */
class ProgressOutputStream(
    private val rawOut: java.io.OutputStream,
    private val written: Ref.LongRef,
    private val totalBytes: Ref.LongRef,
    private val lastPct: Ref.IntRef,
    private val activity: MainActivity,
    private val progressOp: String,
) : java.io.OutputStream() {
    private fun reportUploadProgress() {
        val tb = totalBytes.element
        // A zero or negative total skips reporting, which also avoids dividing by zero.
        if (tb <= 0L) return
        // For example, 512 of 1024 bytes gives 50, and 1024 of 1024 gives 100, which is capped to
        // 99.
        val pct = ((written.element * 100) / tb).toInt().coerceAtMost(99)
        // Only a changed percent is posted, so there is at most one UI post per distinct value.
        if (pct != lastPct.element) {
            lastPct.element = pct
            activity.runOnUiThread(CountingOutTask(activity, progressOp, pct, 1))
        }
    }
    override fun write(b: Int) {
        rawOut.write(b)
        written.element++
        reportUploadProgress()
    }
    override fun write(b: ByteArray, off: Int, len: Int) {
        rawOut.write(b, off, len)
        written.element += len
        reportUploadProgress()
    }
    override fun flush() {
        rawOut.flush()
    }
    override fun close() {
        rawOut.close()
    }

    companion object {
        /** Posts one upload percent to the progress stream; runs on the UI thread. */
        @JvmStatic
        fun postProgress(activity: MainActivity, progressOp: String, pct: Int) {
            // With no progressSink set, the safe call sends nothing.
            activity.progressSink?.success(mapOf("operation" to progressOp, "percent" to pct))
        }
    }
}
