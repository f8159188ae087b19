/*
 * Bridges a Flutter UI to native Android work over named method channels and one event channel. It
 * covers video trim, crop and frame thumbnails, a MediaStore-backed media picker, an
 * HttpURLConnection client that writes response bodies to files, DNS lookup, log forwarding, and
 * start/stop of foreground services. configureFlutterEngine registers a handler object for each
 * channel and a progress stream whose sink lives in progressSink. The handle* methods parse
 * arguments, move slow work onto new threads and post each reply back with runOnUiThread.
 * Companion functions are static reply and worker helpers that take the activity explicitly, which
 * lets them reach its private members.
 */
package com.calsatro.app

import android.app.NotificationManager
import android.content.ContentUris
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * The only mutable state here is progressSink. Every handle* method also takes the activity as an
 * explicit argument, even though it is an instance method, so the same object is reached through
 * both this and activity.
 */
class MainActivity : FlutterActivity() {
    
    /**
     * Each channel name must be spelled identically on the Dart side, because a method or event
     * channel only connects when both ends use the same string.
     */
    private val VIDEO_EDITOR_CHANNEL = "com.calsatro.app/video_editor"
    private val VIDEO_CROP_CHANNEL = "com.calsatro.app/video_crop"
    private val VIDEO_PROGRESS_CHANNEL = "com.calsatro.app/video_progress"
    private val LOG_CHANNEL = "com.calsatro.app/log_channel"
    private val MEDIA_CHANNEL = "com.calsatro.app/media_store"
    private val PREFETCH_CHANNEL = "com.calsatro.app/prefetch"
    private val COLLEGE_SCRAPE_CHANNEL = "com.calsatro.app/college_scrape"
    private val NATIVE_HTTP_CHANNEL = "com.calsatro.app/native_http"
    private val KEEP_ALIVE_CHANNEL = "com.calsatro.app/keep_alive"
    private val DEVICE_CHANNEL = "com.calsatro.app/device_info"
    /**
     * The single log tag for video, media and device entries alike; companion helpers read it
     * through activity.TAG, which works because companion code may access private members of its
     * class.
     */
    private val TAG = "VideoEditor"
    
    /**
     * Non-null only between the Dart listener's onListen and onCancel. Every emit goes through ?.,
     * so progress reported before a listener subscribes, or after it cancels, is dropped without
     * error.
     */
    var progressSink: EventChannel.EventSink? = null
    
    /**
     * FlutterActivity calls this once the engine is attached. super must run first so the default
     * plugin registration happens before these channels are added.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // Install a process-wide default cookie handler that accepts all cookies.
        val cookieManager = java.net.CookieManager()
        cookieManager.setCookiePolicy(java.net.CookiePolicy.ACCEPT_ALL)
        // setDefault is process-wide, and HttpURLConnection consults the default CookieHandler.
        // Requests made by handleNativeHttpCall therefore send and store cookies across calls for
        // the life of the process.
        java.net.CookieHandler.setDefault(cookieManager)

        // Initialize LogWriter
        LogWriter.init(applicationContext)
        LogWriter.log(TAG, "=== MainActivity.configureFlutterEngine ===")
        
        // Create event channel for progress
        val eventChannel = EventChannel(flutterEngine.dartExecutor.binaryMessenger, VIDEO_PROGRESS_CHANNEL)
        // The handler only swaps the stored sink. A new listen replaces any earlier sink, and a
        // cancel nulls it, so there is never more than one progress consumer.
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                progressSink = events
                LogWriter.log(TAG, "Progress stream started")
            }
            
            override fun onCancel(arguments: Any?) {
                progressSink = null
                LogWriter.log(TAG, "Progress stream cancelled")
            }
        })
        
        // Set up progress listener for video processor
        VideoProcessor.setProgressListener(MethodCallDispatcher(this, 0))
        
        // Create method channel for logging
        val logChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, LOG_CHANNEL)
        // Every channel below gets its own MethodCallDispatcher, built from this activity and an
        // integer. The integers are not unique across the channels registered in this method.
        logChannel.setMethodCallHandler(MethodCallDispatcher(this, 1))

        // Media-prefetch foreground service (see PrefetchService).
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, PREFETCH_CHANNEL)
            .setMethodCallHandler(MethodCallDispatcher(this, 2))

        // College scrape foreground service (see CollegeScrapeService).
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, COLLEGE_SCRAPE_CHANNEL)
            .setMethodCallHandler(MethodCallDispatcher(this, 3))

        // Notification keep-alive: "start" only logs, "stop" stops NotificationKeepAliveService.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, KEEP_ALIVE_CHANNEL)
            .setMethodCallHandler(MethodCallDispatcher(this, 4))

        // Native JVM HTTP client (HttpURLConnection); responses are written to a file.
        val nativeHttpChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, NATIVE_HTTP_CHANNEL)
        // The HTTP handler validates only the url on the calling thread; everything else runs on a
        // worker thread it starts itself.
        nativeHttpChannel.setMethodCallHandler(MethodCallDispatcher(this, 5))

        // Device / network info: primary ABI and OS DNS resolution with tailnet
        // (100.64.0.0/10) addresses filtered out.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, DEVICE_CHANNEL)
            .setMethodCallHandler(MethodCallDispatcher(this, 6))

        // Create method channel for video editing
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, VIDEO_EDITOR_CHANNEL)
        // Trim and thumbnail requests share this one channel and are told apart by method name
        // inside handleVideoTrimCall.
        channel.setMethodCallHandler(MethodCallDispatcher(this, 7))

        // Create method channel for video cropping
        val cropChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, VIDEO_CROP_CHANNEL)
        // Plain crop and crop-plus-trim share this channel and are selected by method name in
        // handleVideoCropCall.
        cropChannel.setMethodCallHandler(MethodCallDispatcher(this, 8))

        // On-device media library (MediaStore): folder buckets, paged item queries,
        // thumbnails and copies into the cache dir.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, MEDIA_CHANNEL)
            .setMethodCallHandler(MethodCallDispatcher(this, 0))
    }
    
    /**
     * The four required arguments are read with !!, so a missing key throws here on the calling
     * thread, before any worker starts, and this method sends no reply for that call. Numbers are
     * read as Number because the codec may deliver Integer or Long, and toInt truncates to the Int
     * range.
     */
    fun handleVideoTrimCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "trimVideo") {
            val inputPath = call.argument<String>("inputPath")!!
            val outputPath = call.argument<String>("outputPath")!!
            val startMs = call.argument<Number>("startMs")!!.toInt()
            val endMs = call.argument<Number>("endMs")!!.toInt()
            // An absent bitrate becomes 0L. That 0 is passed to VideoProcessor unchanged, and this
            // code gives it no meaning of its own.
            val videoBitrateBps = call.argument<Number>("videoBitrateBps")?.toLong() ?: 0L

            LogWriter.logSection("TRIM REQUEST")
            LogWriter.log(TAG, "trimVideo: input=$inputPath output=$outputPath start=${startMs}ms end=${endMs}ms bitrate=${videoBitrateBps}b/s")

            // Encoding runs on a fresh thread so the platform thread stays free. Every outcome is
            // posted back through runOnUiThread, because a MethodChannel.Result must be answered
            // on the main thread.
            Thread {
                try {
                    VideoProcessor.trimVideo(applicationContext, inputPath, outputPath, startMs.toLong(), endMs.toLong(), videoBitrateBps)

                    val file = File(outputPath)
                    // Success needs the file to exist and to be larger than 1000 bytes. For
                    // example, an 800-byte output left without any exception is still reported as
                    // a failure.
                    if (file.exists() && file.length() > 1000) {
                        LogWriter.log(TAG, "TRIM SUCCESS: ${file.length()} bytes -> $outputPath")
                        runOnUiThread(ResultMapTask(result, hashMapOf("path" to outputPath, "size" to file.length()), 0))
                    } else {
                        LogWriter.logError(TAG, "TRIM FAIL: output invalid size=${file.length()} exists=${file.exists()}", null)
                        runOnUiThread(ResultFileTask(result, file, 2))
                    }
                } catch (e: VideoProcessor.FFmpegKitException) {
                    LogWriter.logError(TAG, "TRIM FAIL [${e.errorCode}]: ${e.message}", e)
                    runOnUiThread(ResultErrorTask(result, e, 2))
                } catch (e: Exception) {
                    LogWriter.logError(TAG, "TRIM FAIL: ${e.javaClass.simpleName}: ${e.message}", e)
                    runOnUiThread(ResultExceptionTask(result, e, 7))
                }
            }.start()
        } else if (call.method == "getVideoThumbnails") {
            val inputPath = call.argument<String>("inputPath")!!
            val timesMs = call.argument<List<Number>>("timesMs")!!
            // maxWidth caps only the frame width in scaleBitmap. Frames already 120 pixels wide or
            // narrower are kept at their own size.
            val maxWidth = call.argument<Int>("maxWidth") ?: 120

            LogWriter.log(TAG, "getVideoThumbnails: input=$inputPath times=$timesMs maxWidth=$maxWidth")

            // The constructor arguments follow the same order as the companion's
            // generateThumbnails(inputPath, timesMs, activity, maxWidth, result).
            Thread(PairDispatchTask(inputPath, timesMs, activity, maxWidth, result)).start()
        } else {
            result.notImplemented()
        }
    }

    /**
     * Both methods read the crop rectangle as four required integers truncated from Number. A
     * missing key throws on the calling thread before a worker is started.
     */
    fun handleVideoCropCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "cropVideo" -> {
                val inputPath = call.argument<String>("inputPath")!!
                val outputPath = call.argument<String>("outputPath")!!
                val cropX = call.argument<Number>("cropX")!!.toInt()
                val cropY = call.argument<Number>("cropY")!!.toInt()
                val cropW = call.argument<Number>("cropWidth")!!.toInt()
                val cropH = call.argument<Number>("cropHeight")!!.toInt()
                val videoBitrateBps = call.argument<Number>("videoBitrateBps")?.toLong() ?: 0L

                LogWriter.logSection("CROP REQUEST")
                LogWriter.log(TAG, "cropVideo: input=$inputPath output=$outputPath crop=($cropX,$cropY ${cropW}x$cropH) bitrate=${videoBitrateBps}b/s")

                Thread {
                    try {
                        VideoProcessor.cropVideo(
                            applicationContext, inputPath, outputPath,
                            cropX, cropY, cropW, cropH, videoBitrateBps
                        )
                        val file = File(outputPath)
                        // This uses the same validity rule as trimming: the output must exist and
                        // exceed 1000 bytes, otherwise a failure reply carries its size.
                        if (file.exists() && file.length() > 1000) {
                            LogWriter.log(TAG, "CROP SUCCESS: ${file.length()} bytes -> $outputPath")
                            runOnUiThread(ResultStringTask(result, outputPath, 2))
                        } else {
                            LogWriter.logError(TAG, "CROP FAIL: output invalid size=${file.length()} exists=${file.exists()}", null)
                            runOnUiThread(ResultFileTask(result, file, 0))
                        }
                    } catch (e: VideoProcessor.FFmpegKitException) {
                        LogWriter.logError(TAG, "CROP FAIL [${e.errorCode}]: ${e.message}", e)
                        runOnUiThread(ResultErrorTask(result, e, 0))
                    } catch (e: Exception) {
                        LogWriter.logError(TAG, "CROP FAIL: ${e.javaClass.simpleName}: ${e.message}", e)
                        runOnUiThread(ResultExceptionTask(result, e, 0))
                    }
                }.start()
            }
            "cropTrimVideo" -> {
                val inputPath = call.argument<String>("inputPath")!!
                val outputPath = call.argument<String>("outputPath")!!
                val cropX = call.argument<Number>("cropX")!!.toInt()
                val cropY = call.argument<Number>("cropY")!!.toInt()
                val cropW = call.argument<Number>("cropWidth")!!.toInt()
                val cropH = call.argument<Number>("cropHeight")!!.toInt()
                // startMs and endMs pass through Int before being widened to Long, so only times
                // up to Int.MAX_VALUE milliseconds (about 24.8 days) survive unchanged.
                val startMs = call.argument<Number>("startMs")!!.toInt()
                val endMs = call.argument<Number>("endMs")!!.toInt()
                val videoBitrateBps = call.argument<Number>("videoBitrateBps")?.toLong() ?: 0L

                LogWriter.logSection("CROP+TRIM REQUEST")
                LogWriter.log(TAG, "cropTrimVideo: input=$inputPath output=$outputPath crop=($cropX,$cropY ${cropW}x$cropH) start=${startMs}ms end=${endMs}ms bitrate=${videoBitrateBps}b/s")

                Thread {
                    try {
                        VideoProcessor.cropTrimVideo(
                            applicationContext, inputPath, outputPath,
                            cropX, cropY, cropW, cropH, startMs.toLong(), endMs.toLong(), videoBitrateBps
                        )
                        val file = File(outputPath)
                        if (file.exists() && file.length() > 1000) {
                            LogWriter.log(TAG, "CROP+TRIM SUCCESS: ${file.length()} bytes -> $outputPath")
                            runOnUiThread(ResultStringTask(result, outputPath, 1))
                        } else {
                            LogWriter.logError(TAG, "CROP+TRIM FAIL: output invalid size=${file.length()} exists=${file.exists()}", null)
                            runOnUiThread(ResultFileTask(result, file, 1))
                        }
                    } catch (e: VideoProcessor.FFmpegKitException) {
                        LogWriter.logError(TAG, "CROP+TRIM FAIL [${e.errorCode}]: ${e.message}", e)
                        runOnUiThread(ResultErrorTask(result, e, 1))
                    } catch (e: Exception) {
                        LogWriter.logError(TAG, "CROP+TRIM FAIL: ${e.javaClass.simpleName}: ${e.message}", e)
                        runOnUiThread(ResultExceptionTask(result, e, 2))
                    }
                }.start()
            }
            else -> result.notImplemented()
        }
    }

    // ==================== MEDIASTORE MEDIA PICKER ====================
    // Queries MediaStore.Files for images and videos.

    // Detects tailnet-routed (100.64.0.0/10 CGNAT) IPv4 addresses so they are
    // never returned by resolveDns.
    private fun isTailnetIp(ip: String): Boolean {
        // Only dotted strings can match. A plain IPv6 literal such as "fd7a::1" returns false
        // straight away.
        if ('.' !in ip) return false
        val parts = ip.split('.')
        if (parts.size != 4) return false
        val first = parts[0].toIntOrNull() ?: return false
        val second = parts[1].toIntOrNull() ?: return false
        return first == 100 && second in 64..127
    }

    /**
     * Every branch answers from a worker thread. Ids arrive from Dart as strings and are parsed
     * here; anything unparseable becomes -1, which the helpers treat as "no item".
     */
    fun handleMediaCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getBuckets" -> {
                // Values other than "image" or "video" fall into the combined clause in
                // mediaTypeClause, so an unknown type behaves like "all".
                val type = call.argument<String>("type") ?: "all"  // all | image | video

                // MediaStore queries run on a background thread; results are posted back
                // on the UI thread.
                Thread(MainActivityTask(activity, type, result)).start()
            }
            "getAllMedia" -> {
                // Pages default to 500 items starting at row 0. A null or empty bucketId means all
                // buckets, because queryMediaItems only adds the bucket filter for a non-empty id.
                val limit = call.argument<Int>("limit") ?: 500
                val offset = call.argument<Int>("offset") ?: 0
                val type = call.argument<String>("type") ?: "all"
                val bucketId = call.argument<String>("bucketId")

                // Off the UI thread, one page of up to `limit` items per call.
                Thread {
                    try {
                        // queryMediaItems catches its own query errors and returns the rows
                        // gathered so far, so a failing MediaStore query usually reaches Dart as a
                        // short or empty list rather than through the catch below.
                        val items = queryMediaItems(type, limit, offset, bucketId)
                        LogWriter.log(TAG, "getAllMedia($type, bucket=${bucketId ?: "all"}, offset=$offset): returned ${items.size}")
                        runOnUiThread { result.success(items) }
                    } catch (e: Exception) {
                        LogWriter.logError(TAG, "getAllMedia failed: ${e.message}", e)
                        runOnUiThread(ResultExceptionTask(result, e, 5))
                    }
                }.start()
            }
            "getThumbnail" -> {
                // A missing or non-numeric id becomes -1. loadThumbnailBytes returns null for it
                // without touching MediaStore, and Dart receives success(null).
                val id = call.argument<String>("id")?.toLongOrNull() ?: -1L
                val isVideo = call.argument<Boolean>("isVideo") ?: false
                // The default 400 is used both as the loadThumbnail bounding box and as the
                // maximum width in scaleBitmap.
                val size = call.argument<Int>("size") ?: 400
                Thread {
                    try {
                        val bytes = loadThumbnailBytes(id, isVideo, size)
                        runOnUiThread { result.success(bytes) }
                    } catch (e: Exception) {
                        LogWriter.logError(TAG, "getThumbnail failed id=$id: ${e.message}", e)
                        runOnUiThread(ResultExceptionTask(result, e, 6))
                    }
                }.start()
            }
            // Copies a single item (by its MediaStore id) into the app's cache dir and
            // returns the resulting file path. Runs on a background thread.
            "copyMediaToTemp" -> {
                val id = call.argument<String>("id")?.toLongOrNull() ?: -1L
                val isVideo = call.argument<Boolean>("isVideo") ?: false
                // The constructor arguments mirror the companion's runCopyMediaToTemp(activity,
                // id, isVideo, result).
                Thread(VideoPlayerTask(activity, id, isVideo, result)).start()
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Loads a MediaStore item's thumbnail as JPEG bytes, scaled to at most [size]
     * pixels wide. Uses ContentResolver.loadThumbnail on API 29+, otherwise decodes
     * the image stream or grabs a video frame. Returns null when nothing could be
     * loaded.
     */
    private fun loadThumbnailBytes(id: Long, isVideo: Boolean, size: Int): ByteArray? {
        if (id < 0) return null
        val uri = mediaContentUri(id, isVideo)
        var bitmap: Bitmap? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+ one call covers both images and videos. Size(size, size) is only a
                // bounding hint, so scaleBitmap still enforces the width cap afterwards.
                bitmap = contentResolver.loadThumbnail(uri, Size(size, size), null)
            } else if (!isVideo) {
                // Before API 29 the full-resolution image is decoded and only then scaled. If
                // openInputStream returns null, bitmap stays null and the method returns null.
                bitmap = contentResolver.openInputStream(uri)?.use { stream ->
                    BitmapFactory.decodeStream(stream)
                }
            } else {
                // A failing video frame grab yields no thumbnail without logging.
                val mmr = MediaMetadataRetriever()
                try {
                    mmr.setDataSource(this, uri)
                    // frameAtTime with no timestamp lets the retriever pick a representative
                    // frame. A null return flows on to the null check below.
                    bitmap = mmr.frameAtTime
                } catch (_: Exception) {
                } finally {
                    try { mmr.release() } catch (_: Exception) {}
                }
            }
        } catch (e: Exception) {
            LogWriter.logError(TAG, "loadThumbnailBytes failed for $uri: ${e.message}", e)
            bitmap = null
        }
        // Each failure path ends here: id below 0 returns earlier, and every other failure leaves
        // bitmap null.
        if (bitmap == null) return null
        val scaled = scaleBitmap(bitmap, size)
        val stream = java.io.ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        // compress has to run before any recycle. scaleBitmap returns the same instance when no
        // scaling was needed, so the identity check keeps one bitmap from being recycled twice.
        if (scaled !== bitmap) scaled.recycle()
        bitmap.recycle()
        return stream.toByteArray()
    }

    /**
     * Copies the MediaStore item identified by [id] into the app's cache dir and
     * returns the resulting file's absolute path. Returns null on any failure,
     * including an unreadable source URI or an empty output file.
     */
    private fun copyMediaToTemp(id: Long, isVideo: Boolean): String? {
        // A negative id (the -1 used for unparseable input) returns null before any directory or
        // file is created.
        if (id < 0) return null
        val mediaDir = File(cacheDir, "calsatro_media").apply { if (!exists()) mkdirs() }
        // The millisecond timestamp keeps repeated copies of one item from overwriting each other.
        // The name has no extension, and successful copies are not deleted here.
        val outFile = File(mediaDir, "media_${id}_${System.currentTimeMillis()}")
        val uri = mediaContentUri(id, isVideo)
        return try {
            // If the provider returns no stream, the elvis branch exits with null before
            // outputStream() runs, so no output file is created.
            contentResolver.openInputStream(uri)?.use { input ->
                outFile.outputStream().use { output -> input.copyTo(output) }
            } ?: return null
            // An empty copy is treated as a failure.
            if (outFile.length() == 0L) return null
            LogWriter.log(TAG, "copyMediaToTemp: id=$id isVideo=$isVideo -> ${outFile.absolutePath} (${outFile.length()} bytes)")
            outFile.absolutePath
        } catch (e: Exception) {
            LogWriter.logError(TAG, "copyMediaToTemp failed id=$id: ${e.message}", e)
            // On an exception the partial copy is deleted, so a failed call leaves no file from
            // that attempt.
            outFile.delete()
            null
        }
    }

    /**
     * The id is appended to the collection chosen by isVideo, so the caller's flag must match the
     * item's real type for the URI to resolve.
     */
    private fun mediaContentUri(id: Long, isVideo: Boolean): Uri = if (isVideo) {
        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
    } else {
        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    /** SQL WHERE fragment over MediaStore.Files media_type, matching picker filters. */
    private fun mediaTypeClause(type: String): String = when (type) {
        "image" -> "media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}"
        "video" -> "media_type = ${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"
        else -> "media_type IN (${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE},${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO})"
    }

    /** Aggregates MediaStore rows into bucket (folder) rollups; "total" is the row count. */
    private fun queryBuckets(type: String): Map<String, Any> {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        )
        val counts = HashMap<String, Int>()
        val names = HashMap<String, String>()
        var total = 0
        try {
            contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                mediaTypeClause(type),
                null,
                null
            )?.use { cursor ->
                val colBucket = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)
                val colBucketName = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    // total is incremented for every row, including rows with a blank bucket id,
                    // so it always equals the sum of all bucket counts.
                    total++
                    val bid = if (colBucket >= 0) (cursor.getString(colBucket) ?: "") else ""
                    counts[bid] = (counts[bid] ?: 0) + 1
                    if (colBucketName >= 0 && !names.containsKey(bid)) {
                        names[bid] = cursor.getString(colBucketName) ?: "Unknown"
                    }
                }
            }
        } catch (e: Exception) {
            LogWriter.logError(TAG, "queryBuckets failed: ${e.message}", e)
        }
        // counts is an unordered HashMap, so the order of the returned list comes solely from
        // BucketCountComparator.
        val buckets = counts.map { (bid, count) ->
            mapOf("id" to bid, "name" to (names[bid] ?: "Unknown"), "count" to count)
        }.sortedWith(BucketCountComparator())
        return mapOf("buckets" to buckets, "total" to total)
    }

    /**
     * Paged media items, newest-first, optionally scoped to one bucket. The offset
     * is applied by moveToPosition(offset - 1), then up to [limit] rows are walked.
     */
    private fun queryMediaItems(type: String, limit: Int, offset: Int, bucketId: String?): List<Map<String, Any?>> {
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.DURATION
        )
        var selection = mediaTypeClause(type)
        val selArgs = ArrayList<String>()
        // The bucket id is bound as a ? argument rather than concatenated into the SQL, and an
        // empty string is treated the same as no bucket.
        if (!bucketId.isNullOrEmpty()) {
            selection += " AND ${MediaStore.Files.FileColumns.BUCKET_ID} = ?"
            selArgs.add(bucketId)
        }
        val out = ArrayList<Map<String, Any?>>()
        try {
            contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                selection,
                selArgs.toTypedArray(),
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC, ${MediaStore.Files.FileColumns._ID} DESC"
            )?.use { cursor ->
                val colId = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)
                val colData = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val colName = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                val colDateAdded = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                val colBucketId = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID)
                val colBucketName = cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
                val colMediaType = cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE)
                val colSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                val colWidth = cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)
                val colHeight = cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)
                val colDuration = cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
                // moveToPosition(offset - 1) parks the cursor just before row offset, so the first
                // moveToNext lands on it. For example, offset 500 parks at 499 and the first item
                // is row 500. An offset past the end leaves the cursor after the last row, which
                // yields an empty page.
                if (offset > 0) cursor.moveToPosition(offset - 1)
                var taken = 0
                // limit is tested before moveToNext, so the cursor never advances past the page. A
                // limit of 0 returns an empty list.
                while (taken < limit && cursor.moveToNext()) {
                    taken++
                    val mediaType = if (colMediaType >= 0) cursor.getInt(colMediaType) else 0
                    val isVideo = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    // Every map has the same keys. Missing columns yield "" for text fields and 0
                    // for numeric ones, and durationMs is filled only for video rows.
                    out.add(
                        mapOf(
                            // MediaStore row id as a string; the file path is carried in "path".
                            "id" to (if (colId >= 0) cursor.getLong(colId).toString() else ""),
                            "path" to ((if (colData >= 0) cursor.getString(colData) else null) ?: ""),
                            "name" to ((if (colName >= 0) cursor.getString(colName) else null) ?: ""),
                            "dateAdded" to (if (colDateAdded >= 0) cursor.getLong(colDateAdded) else 0L),
                            "bucketId" to ((if (colBucketId >= 0) cursor.getString(colBucketId) else null) ?: ""),
                            "bucketName" to ((if (colBucketName >= 0) cursor.getString(colBucketName) else null) ?: ""),
                            "isVideo" to isVideo,
                            "size" to (if (colSize >= 0) cursor.getLong(colSize) else 0L),
                            "width" to (if (colWidth >= 0) cursor.getInt(colWidth) else 0),
                            "height" to (if (colHeight >= 0) cursor.getInt(colHeight) else 0),
                            "durationMs" to if (isVideo && colDuration >= 0) cursor.getLong(colDuration) else 0L
                        )
                    )
                }
            }
        } catch (e: Exception) {
            LogWriter.logError(TAG, "queryMediaItems failed: ${e.message}", e)
        }
        return out
    }

    /**
     * Only width is compared with maxDim. Example: 1080x1920 with maxDim 400 gives ratio 0.3703…,
     * producing 400x711. The height can still exceed maxDim. A bitmap already narrow enough is
     * returned as the same object, not a copy.
     */
    private fun scaleBitmap(bitmap: android.graphics.Bitmap, maxDim: Int): android.graphics.Bitmap {
        val width = bitmap.width
        if (width <= maxDim) return bitmap
        val ratio = maxDim.toDouble() / width
        val newHeight = (bitmap.height * ratio).toInt()
        return android.graphics.Bitmap.createScaledBitmap(bitmap, maxDim, newHeight, true)
    }

    fun handleDeviceCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getAbi" -> {
                // Primary ABI = the one the app is actually running as.
                val abi = Build.SUPPORTED_ABIS.firstOrNull() ?: "arm64-v8a"
                result.success(abi)
            }
            "resolveDns" -> {
                // Resolves a hostname with the OS resolver on a background thread.
                // Tailnet addresses are dropped; any failure returns an empty list.
                val host = call.argument<String>("host") ?: ""
                Thread(MainActivityTask(host, activity, result)).start()
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Performs an HTTP request on a background thread. Supports multipart uploads
     * (with optional progress events), raw body bytes or a body file; the response
     * body is streamed to [savePath] or a cache file. The result map carries
     * status, headers, bodyFile and length, or an error string.
     */
    fun handleNativeHttpCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "request") {
            // method defaults to GET. Only an empty url is rejected; a malformed one fails later
            // inside the worker and comes back as an "error" entry.
            val method = call.argument<String>("method") ?: "GET"
            val url = call.argument<String>("url") ?: ""
            val headers = call.argument<Map<String, String>>("headers") ?: emptyMap()
            val bodyBytes = call.argument<ByteArray>("bodyBytes")
            val bodyFile = call.argument<String>("bodyFile")
            val fields = call.argument<List<Map<String, String>>>("fields") ?: emptyList()
            val files = call.argument<List<Map<String, String>>>("files") ?: emptyList()
            val progressFile = call.argument<String>("progressFile")
            val progressOp = call.argument<String>("progressOp")
            val timeoutSec = call.argument<Int>("timeoutSec")
            val range = call.argument<String>("range")
            val savePath = call.argument<String>("savePath")
            // This is the only reply sent through result.error. Every other outcome, failures
            // included, arrives as a success map.
            if (url.isEmpty()) {
                result.error("BAD_URL", "url is empty", null)
                return
            }

            Thread {
                // Exactly one map is posted for each request. It holds status, headers, bodyFile
                // and length on success, or a single "error" string if any step threw.
                val response = HashMap<String, Any?>()
                LogWriter.log(
                    "NativeHttp",
                    "START $method $url range=${range ?: "full"} savePath=${savePath ?: "auto"} progressOp=${progressOp ?: "none"}"
                )
                var connection: HttpURLConnection? = null
                try {
                    connection = URL(url).openConnection() as HttpURLConnection
                    connection.requestMethod = method
                    // Connecting may take up to 15 s, and each read may block for up to 5 min.
                    connection.connectTimeout = 15000
                    connection.readTimeout = 300000
                    connection.instanceFollowRedirects = true
                    // Asking for identity encoding keeps the saved bytes equal to the body sent
                    // and keeps Content-Length comparable with the bytes counted for progress.
                    connection.setRequestProperty("Accept-Encoding", "identity")
                    connection.setRequestProperty("User-Agent", "CalsaTro/1.8")
                    // Caller headers are applied after the defaults, and setRequestProperty
                    // replaces earlier values, so callers can override Accept-Encoding and
                    // User-Agent.
                    for ((key, value) in headers) {
                        connection.setRequestProperty(key, value)
                    }
                    // Range is applied after the caller's headers, so an explicit range argument
                    // wins over any Range header in that map.
                    if (range != null) connection.setRequestProperty("Range", range)
                    if (savePath != null) connection.setRequestProperty("Connection", "close")
                    var received = 0L

                    // Only one body source is used, checked in this order: multipart fields or
                    // files, then bodyBytes, then bodyFile.
                    if (files.isNotEmpty() || fields.isNotEmpty()) {
                        connection.doOutput = true
                        val boundary = "----CalsaTro" + System.currentTimeMillis()
                        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

                        // Compute the exact body length first so the body can be streamed.
                        var totalBytes = 0L
                        // The sizing pass must match the writing pass byte for byte, with the same
                        // skips and the same strings; any drift breaks the declared fixed length.
                        // Example: field "a" with value "hi" and a boundary of length L adds L+48
                        // header bytes plus 2 for the value and 2 for the trailing CRLF.
                        for (field in fields) {
                            val name = field["name"] ?: continue
                            val value = field["value"] ?: ""
                            totalBytes += "--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n".toByteArray(Charsets.UTF_8).size
                            // Lengths are counted in UTF-8 bytes, not characters. A value "é" adds
                            // 2 bytes.
                            totalBytes += value.toByteArray(Charsets.UTF_8).size + "\r\n".toByteArray(Charsets.UTF_8).size
                        }
                        for (part in files) {
                            val fieldName = part["field"] ?: continue
                            val path = part["path"] ?: continue
                            val file = File(path)
                            // Parts whose file is missing are skipped in both passes. A file that
                            // changes size between sizing and sending would make the declared
                            // length wrong.
                            if (!file.exists()) continue
                            val filename = part["filename"] ?: "file"
                            val contentType = part["contentType"] ?: "application/octet-stream"
                            totalBytes += ("--$boundary\r\nContent-Disposition: form-data; name=\"$fieldName\"; filename=\"$filename\"\r\nContent-Type: $contentType\r\n\r\n")
                                .toByteArray(Charsets.UTF_8).size
                            totalBytes += file.length() + "\r\n".toByteArray(Charsets.UTF_8).size
                        }
                        // The closing delimiter alone makes totalBytes positive, so the guard
                        // below always passes for a multipart body.
                        totalBytes += "--$boundary--\r\n".toByteArray(Charsets.UTF_8).size
                        if (totalBytes > 0L) {
                            // An exception from setFixedLengthStreamingMode is swallowed and the
                            // body is written anyway.
                            try { connection.setFixedLengthStreamingMode(totalBytes) } catch (_: Exception) {}
                        }

                        val rawOut = connection.outputStream
                        // Counts written bytes and reports upload percent on the progress stream.
                        val countingOut: OutputStream? = if (progressOp != null && totalBytes > 0L) {
                            ProgressOutputStream(rawOut, Ref.LongRef(), Ref.LongRef().apply { element = totalBytes },
                                Ref.IntRef().apply { element = -1 }, activity, progressOp)
                        } else {
                            null
                        }
                        // The buffer sits outside the counting stream, so progress advances in
                        // buffer-sized chunks rather than per small write.
                        val out = BufferedOutputStream(countingOut ?: rawOut)
                        for (field in fields) {
                            val name = field["name"] ?: continue
                            val value = field["value"] ?: ""
                            out.write("--$boundary\r\n".toByteArray(Charsets.UTF_8))
                            out.write("Content-Disposition: form-data; name=\"$name\"\r\n\r\n".toByteArray(Charsets.UTF_8))
                            out.write(value.toByteArray(Charsets.UTF_8))
                            out.write("\r\n".toByteArray(Charsets.UTF_8))
                        }
                        for (part in files) {
                            val fieldName = part["field"] ?: continue
                            val path = part["path"] ?: continue
                            val filename = part["filename"] ?: "file"
                            val contentType = part["contentType"] ?: "application/octet-stream"
                            val file = File(path)
                            if (!file.exists()) continue
                            out.write("--$boundary\r\n".toByteArray(Charsets.UTF_8))
                            out.write("Content-Disposition: form-data; name=\"$fieldName\"; filename=\"$filename\"\r\n".toByteArray(Charsets.UTF_8))
                            out.write("Content-Type: $contentType\r\n\r\n".toByteArray(Charsets.UTF_8))
                            // Each file is streamed from disk rather than loaded whole into
                            // memory.
                            FileInputStream(file).use { input -> input.copyTo(out) }
                            out.write("\r\n".toByteArray(Charsets.UTF_8))
                        }
                        out.write("--$boundary--\r\n".toByteArray(Charsets.UTF_8))
                        out.flush()
                        // Closing the request stream finishes the body before responseCode is
                        // read.
                        out.close()
                        if (progressOp != null) {
                            // Once the whole body has been written, a task carrying progressOp and
                            // 100 is posted to the UI thread.
                            activity.runOnUiThread(CountingOutTask(activity, progressOp, 100, 0))
                        }
                    } else if (bodyBytes != null) {
                        connection.doOutput = true
                        // No Content-Type is set for raw bytes or a body file, so the caller's
                        // headers must supply it.
                        connection.outputStream.use { it.write(bodyBytes) }
                    } else if (bodyFile != null) {
                        connection.doOutput = true
                        FileInputStream(File(bodyFile)).use { input ->
                            connection.outputStream.use { output -> input.copyTo(output) }
                        }
                    }

                    // Reading responseCode sends the request if nothing has sent it yet, which is
                    // the case for a GET with no body.
                    val responseCode = connection.responseCode
                    val responseHeaders = HashMap<String, String>()
                    // The status line is reported under a null key and is skipped. Repeated
                    // headers are joined with ", ".
                    for ((key, values) in connection.headerFields) {
                        if (key != null && values.isNotEmpty()) {
                            responseHeaders[key] = values.joinToString(", ")
                        }
                    }
                    val responseDir = File(activity.cacheDir, "native_http")
                    if (!responseDir.exists()) responseDir.mkdirs()
                    // Milliseconds plus nanoTime make the temp name unique across quick successive
                    // calls. These files are not removed here.
                    val tempFile = File(responseDir, "resp_${System.currentTimeMillis()}_${System.nanoTime()}.bin")
                    // 4xx and 5xx responses read errorStream, so error bodies are saved too. When
                    // that stream is null, no body file is written.
                    val input = if (responseCode >= 400) connection.errorStream else connection.inputStream
                    if (input != null) {
                        val target = if (savePath != null) File(savePath) else tempFile
                        target.parentFile?.mkdirs()
                        // contentLengthLong is -1 when the length is unknown, which disables the
                        // progress file for that response.
                        val contentLength = connection.contentLengthLong
                        // Download percent is written to this file while streaming.
                        val progressTarget = if (progressFile != null && contentLength > 0L) File(progressFile) else null
                        val buffer = ByteArray(65536)
                        input.use { stream ->
                            FileOutputStream(target).use { output ->
                                var lastPercent = -1
                                while (true) {
                                    val read = stream.read(buffer)
                                    if (read < 0) break
                                    output.write(buffer, 0, read)
                                    received += read.toLong()
                                    if (progressTarget != null) {
                                        // The math is done in Long before the division. Example:
                                        // 1,000,000 of 2,000,000 bytes gives 50. The file is
                                        // rewritten only when the percent changes.
                                        val percent = (100 * received / contentLength).toInt()
                                        if (percent != lastPercent) {
                                            try { progressTarget.writeText(percent.toString()) } catch (_: Exception) {}
                                            lastPercent = percent
                                        }
                                    }
                                }
                            }
                        }
                        // The progress file is deleted once the body has been fully read.
                        if (progressTarget != null) {
                            try { progressTarget.delete() } catch (_: Exception) {}
                        }
                    }
                    response["status"] = responseCode
                    response["headers"] = responseHeaders
                    // bodyFile is reported even when no stream was read. length then comes from
                    // File.length, which is 0 for a missing file.
                    response["bodyFile"] = (if (savePath != null) File(savePath) else tempFile).absolutePath
                    response["length"] = if (savePath != null) File(savePath).length() else tempFile.length()
                    connection.disconnect()
                    LogWriter.log("NativeHttp", "OK $method $url -> $responseCode (${tempFile.length()} bytes)")
                } catch (e: Exception) {
                    LogWriter.logError("NativeHttp", "request $method $url failed: ${e.message}", e)
                    response["error"] = "${e.javaClass.simpleName}: ${e.message}"
                    // connection is still null if URL parsing or openConnection failed, hence the
                    // safe call.
                    connection?.disconnect()
                }
                // Reached after both success and caught failure, so each request gets exactly one
                // reply.
                activity.runOnUiThread(ResultMapTask(result, response, 1))
            }.start()
            return
        }
        result.notImplemented()
    }

    // ── Foreground-service bridges driven from Dart ────────────────────────────

    fun handlePrefetchCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "start" -> {
                val intent = Intent(activity, PrefetchService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent)
                } else {
                    activity.startService(intent)
                }
                LogWriter.log(TAG, "Prefetch foreground service requested")
                result.success(true)
            }
            "stop" -> {
                // stopService is harmless when the service is not running, and the reply is true
                // either way.
                activity.stopService(Intent(activity, PrefetchService::class.java))
                LogWriter.log(TAG, "Prefetch foreground service stop requested")
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Same start/stop pattern as handlePrefetchCall, applied to CollegeScrapeService.
     */
    fun handleCollegeScrapeCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "start" -> {
                val intent = Intent(activity, CollegeScrapeService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent)
                } else {
                    activity.startService(intent)
                }
                LogWriter.log(TAG, "CollegeScrape foreground service requested")
                result.success(true)
            }
            "stop" -> {
                activity.stopService(Intent(activity, CollegeScrapeService::class.java))
                LogWriter.log(TAG, "CollegeScrape foreground service stop requested")
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * The notification is cancelled for every method name, including unknown ones, before
     * dispatch. "start" starts nothing.
     */
    fun handleKeepAliveCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        // Always clear the keep-alive notification (id 7) first.
        try {
            // Any exception from cancelling is ignored, so the method still dispatches and
            // replies.
            activity.getSystemService(NotificationManager::class.java)?.cancel(NotificationKeepAliveService.NOTIFICATION_ID)
        } catch (_: Exception) {
        }
        when (call.method) {
            "start" -> {
                LogWriter.log(TAG, "Notification keep-alive start suppressed (no visible notification)")
                result.success(true)
            }
            "stop" -> {
                activity.stopService(Intent(activity, NotificationKeepAliveService::class.java))
                LogWriter.log(TAG, "Notification keep-alive foreground service stop requested")
                result.success(true)
            }
            else -> result.notImplemented()
        }
    }

    /**
     * A missing tag becomes "Flutter" and a missing message becomes "". logError records no
     * throwable because none crosses the channel.
     */
    fun handleLogCall(activity: MainActivity, call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "log" -> {
                val tag = call.argument<String>("tag") ?: "Flutter"
                val message = call.argument<String>("message") ?: ""
                LogWriter.log(tag, message)
                result.success(true)
            }
            "logError" -> {
                val tag = call.argument<String>("tag") ?: "Flutter"
                val message = call.argument<String>("message") ?: ""
                LogWriter.logError(tag, message, null)
                result.success(true)
            }
            "getLogDir" -> {
                result.success(LogWriter.getLogDirPath(applicationContext))
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Logs progress and posts it to the progress stream on the main thread.
     */
    fun logProgress(activity: MainActivity, operation: String, percent: Int) {
        LogWriter.log(TAG, "Progress: $operation $percent%")
        activity.runOnUiThread {
            progressSink?.success(
                hashMapOf(
                    "operation" to operation,
                    "percent" to percent
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun replyTrimResult(result: MethodChannel.Result, map: HashMap<*, *>) = result.success(map)

        @JvmStatic
        fun replyHttpResponse(result: MethodChannel.Result, map: HashMap<*, *>) = result.success(map)

        @JvmStatic
        fun replyThumbnails(result: MethodChannel.Result, list: ArrayList<*>) = result.success(list)

        @JvmStatic
        fun replyResolvedAddresses(result: MethodChannel.Result, list: ArrayList<*>) = result.success(list)

        @JvmStatic
        fun replyEmptyAddresses(result: MethodChannel.Result) = result.success(emptyList<String>())

        @JvmStatic
        fun replyCopyPath(result: MethodChannel.Result, path: String?) = result.success(path)

        @JvmStatic
        fun replyCropPath(result: MethodChannel.Result, path: String) = result.success(path)

        @JvmStatic
        fun replyCropTrimPath(result: MethodChannel.Result, path: String) = result.success(path)

        /**
         * Example: a missing output file reports "Output invalid size=0", because File.length
         * returns 0 for a file that does not exist.
         */
        @JvmStatic
        fun replyTrimInvalidOutput(result: MethodChannel.Result, file: File) =
            result.error("TRIM_FAILED", "Output invalid size=${file.length()}", null)

        @JvmStatic
        fun replyCropInvalidOutput(result: MethodChannel.Result, file: File) =
            result.error("CROP_FAILED", "Output invalid size=${file.length()}", null)

        @JvmStatic
        fun replyCropTrimInvalidOutput(result: MethodChannel.Result, file: File) =
            result.error("CROP_TRIM_FAILED", "Output invalid size=${file.length()}", null)

        /**
         * The message puts errorCode in brackets ahead of the exception text.
         */
        @JvmStatic
        fun replyTrimFfmpegError(result: MethodChannel.Result, e: VideoProcessor.FFmpegKitException) =
            result.error("TRIM_FAILED", "[${e.errorCode}] ${e.message}", null)

        @JvmStatic
        fun replyCropFfmpegError(result: MethodChannel.Result, e: VideoProcessor.FFmpegKitException) =
            result.error("CROP_FAILED", "[${e.errorCode}] ${e.message}", null)

        @JvmStatic
        fun replyCropTrimFfmpegError(result: MethodChannel.Result, e: VideoProcessor.FFmpegKitException) =
            result.error("CROP_TRIM_FAILED", "[${e.errorCode}] ${e.message}", null)

        @JvmStatic
        fun replyTrimException(result: MethodChannel.Result, e: Exception) =
            result.error("TRIM_FAILED", "${e.javaClass.simpleName}: ${e.message}", null)

        @JvmStatic
        fun replyCropException(result: MethodChannel.Result, e: Exception) =
            result.error("CROP_FAILED", "${e.javaClass.simpleName}: ${e.message}", null)

        @JvmStatic
        fun replyCropTrimException(result: MethodChannel.Result, e: Exception) =
            result.error("CROP_TRIM_FAILED", "${e.javaClass.simpleName}: ${e.message}", null)

        @JvmStatic
        fun replyThumbnailsError(result: MethodChannel.Result, e: Exception) = result.error("THUMB_FAILED", e.message, null)

        @JvmStatic
        fun replyBucketsError(result: MethodChannel.Result, e: Exception) = result.error("MEDIA_ERROR", e.message, null)

        @JvmStatic
        fun replyMediaListError(result: MethodChannel.Result, e: Exception) = result.error("MEDIA_ERROR", e.message, null)

        @JvmStatic
        fun replyCopyError(result: MethodChannel.Result, e: Exception) = result.error("MEDIA_ERROR", e.message, null)

        /** The getThumbnail failure. */
        @JvmStatic
        fun replyException(result: MethodChannel.Result, e: Exception) = result.error("MEDIA_ERROR", e.message, null)

        /**
         * Unlike logProgress, this neither logs nor switches threads, so it must be called on the
         * main thread, where event sinks have to be used.
         */
        @JvmStatic
        fun emitProgress(activity: MainActivity, operation: String, percent: Int) =
            activity.progressSink?.success(hashMapOf("operation" to operation, "percent" to percent))

        /**
         * A single retriever serves every requested time. The reply list matches timesMs in length
         * and order, with null wherever a frame could not be produced.
         */
        @JvmStatic
        fun generateThumbnails(inputPath: String, timesMs: List<Number>, activity: MainActivity, maxWidth: Int, result: MethodChannel.Result) {
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(inputPath)
                val thumbnails = ArrayList<ByteArray?>()
                for (time in timesMs) {
                    // Times are truncated to whole milliseconds, for example 1500.7 becomes 1500,
                    // then multiplied by 1000 because getFrameAtTime takes microseconds.
                    val timeMs = time.toInt()
                    try {
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame, so the picture may
                        // come from slightly before or after the requested time.
                        val frame = retriever.getFrameAtTime(timeMs.toLong() * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                        if (frame != null) {
                            val scaled = activity.scaleBitmap(frame, maxWidth)
                            val stream = ByteArrayOutputStream()
                            // Quality 60 keeps the many timeline frames small; single picker
                            // thumbnails use 80.
                            scaled.compress(Bitmap.CompressFormat.JPEG, 60, stream)
                            thumbnails.add(stream.toByteArray())
                            if (scaled !== frame) scaled.recycle()
                            frame.recycle()
                        } else {
                            thumbnails.add(null)
                        }
                    } catch (e: Exception) {
                        LogWriter.logError(activity.TAG, "Thumb at ${timeMs}ms failed: ${e.message}", e)
                        thumbnails.add(null)
                    }
                }
                try { retriever.release() } catch (_: Exception) {}
                LogWriter.log(activity.TAG, "getVideoThumbnails: got ${thumbnails.size} frames")
                activity.runOnUiThread(ResultListTask(result, thumbnails, 0))
            } catch (e: Exception) {
                LogWriter.logError(activity.TAG, "getVideoThumbnails failed: ${e.message}", e)
                activity.runOnUiThread(ResultExceptionTask(result, e, 1))
            }
        }

        /**
         * queryBuckets catches its own query errors, so this catch covers later steps such as the
         * cast of "buckets" in the log line.
         */
        @JvmStatic
        fun runBucketQuery(activity: MainActivity, type: String, result: MethodChannel.Result) {
            try {
                val data = activity.queryBuckets(type)
                LogWriter.log(activity.TAG, "getBuckets($type): total=${data["total"]} buckets=${(data["buckets"] as List<*>).size}")
                activity.runOnUiThread { result.success(data) }
            } catch (e: Exception) {
                LogWriter.logError(activity.TAG, "getBuckets failed: ${e.message}", e)
                activity.runOnUiThread(ResultExceptionTask(result, e, 3))
            }
        }

        /**
         * A null path from copyMediaToTemp is sent as a success value, so Dart receives null
         * rather than an error for an unreadable or empty item.
         */
        @JvmStatic
        fun runCopyMediaToTemp(activity: MainActivity, id: Long, isVideo: Boolean, result: MethodChannel.Result) {
            try {
                val path = activity.copyMediaToTemp(id, isVideo)
                activity.runOnUiThread(ResultStringTask(result, path, 0))
            } catch (e: Exception) {
                LogWriter.logError(activity.TAG, "copyMediaToTemp handler failed id=$id: ${e.message}", e)
                activity.runOnUiThread(ResultExceptionTask(result, e, 4))
            }
        }

        /**
         * Both IPv4 and IPv6 results are kept. A null hostAddress becomes "", which isTailnetIp
         * does not match, so it stays in the list.
         */
        @JvmStatic
        fun resolveDnsAndReply(activity: MainActivity, host: String, result: MethodChannel.Result) {
            try {
                val addrs = java.net.InetAddress.getAllByName(host)
                    .map { it.hostAddress ?: "" }
                    .filterNot { activity.isTailnetIp(it) }
                activity.runOnUiThread(ResultListTask(result, ArrayList(addrs), 1))
            } catch (e: Exception) {
                LogWriter.logError(activity.TAG, "resolveDns($host) failed: ${e.message}", e)
                // Lookup failures such as an unknown host are logged here and answered with
                // ResultTask(result, 0).
                activity.runOnUiThread(ResultTask(result, 0))
            }
        }
    }
}
