// Host stand-in for the device's MediaStore provider (authority "media"): indexes a folder of images and videos into SQLite.
package host;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Files.FileColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.robolectric.Robolectric;

/**
 * Answers MediaStore.Files queries (content://media/external/file) from one table with the caller's
 * own selection, arguments and sort order, opens the files of the Images and Video content URIs,
 * and serves thumbnails for ContentResolver.loadThumbnail, made by ffmpeg.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * An in-memory table, filled once by index and lost with the provider.
     */
    private SQLiteDatabase db;

    /** Registers the provider under authority media and indexes every image and video below folder. */
    public static MediaStoreProvider register(File folder) {
        // setupContentProvider creates the provider and registers it under authority "media"; its
        // onCreate runs first, so db exists before index fills it.
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        provider.index(folder);
        return provider;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory SQLite database.
        db = SQLiteDatabase.create(null);
        // Column names follow FileColumns, so callers' projections, selections and sort orders
        // work unchanged; AUTOINCREMENT gives the first row id 1 and each later row the next
        // number.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " date_added INTEGER, bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER,"
                + " _size INTEGER, width INTEGER, height INTEGER, duration INTEGER)");
        return true;
    }

    private void index(File folder) {
        File[] files = folder.listFiles();
        // listFiles gives null for a path that is not a readable folder, and then nothing is
        // indexed.
        if (files == null) {
            return;
        }
        // Sorted so the ids follow name order on every run; subfolders are indexed where they fall
        // in that order, depth first.
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                index(file);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            // The extension is matched in lower case: "A.JPG" is an image, "b.MOV" a video, and
            // "c.txt" is skipped.
            int type = name.matches(".*\\.(jpe?g|png|webp|gif|bmp)") ? FileColumns.MEDIA_TYPE_IMAGE
                    : name.matches(".*\\.(mp4|mov|mkv|webm|3gp)") ? FileColumns.MEDIA_TYPE_VIDEO : 0;
            if (type == 0) {
                continue;
            }
            long[] probe = probe(file);
            ContentValues row = new ContentValues();
            row.put(FileColumns.DATA, file.getAbsolutePath());
            row.put(FileColumns.DISPLAY_NAME, file.getName());
            // MediaStore keeps DATE_ADDED in seconds, while lastModified gives milliseconds.
            row.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
            // The hash of the lower-cased folder path gives every file in one folder the same
            // bucket, named after the folder.
            row.put(FileColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
            row.put(FileColumns.BUCKET_DISPLAY_NAME, folder.getName());
            row.put(FileColumns.MEDIA_TYPE, type);
            row.put(FileColumns.SIZE, file.length());
            row.put(FileColumns.WIDTH, probe[0]);
            row.put(FileColumns.HEIGHT, probe[1]);
            // Only videos get a duration; an image row leaves it NULL.
            if (type == FileColumns.MEDIA_TYPE_VIDEO) {
                row.put(FileColumns.DURATION, probe[2]);
            }
            db.insert("files", null, row);
        }
    }

    /** {width, height, duration in ms} as ffprobe reads them; 0 where it reads nothing. */
    private static long[] probe(File file) {
        // Every field starts at 0 and stays 0 unless ffprobe prints a value for it.
        long[] out = new long[3];
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=noprint_wrappers=1",
                    file.getAbsolutePath()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text;
            try (InputStream in = process.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            process.waitFor();
            for (String line : text.split("\n")) {
                String[] kv = line.trim().split("=", 2);
                // Lines without "=" and values of N/A are skipped.
                if (kv.length < 2 || kv[1].equals("N/A")) {
                    continue;
                }
                if (kv[0].equals("width")) out[0] = Long.parseLong(kv[1]);
                if (kv[0].equals("height")) out[1] = Long.parseLong(kv[1]);
                // ffprobe gives the duration in seconds: "4.000000" becomes 4000 ms, with any
                // fraction of a millisecond dropped.
                if (kv[0].equals("duration")) out[2] = (long) (Double.parseDouble(kv[1]) * 1000);
            }
        } catch (IOException | NumberFormatException e) {
            // Left at 0, as MediaStore leaves what it cannot read.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only Files URIs are queried; Images and Video URIs are opened through fileOf instead.
        if (!uri.getPathSegments().contains("file")) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        // The caller's selection, arguments and sort order go to SQLite unchanged.
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /** The file of content://media/external/{images|video}/media/ID. */
    private File fileOf(Uri uri) throws FileNotFoundException {
        // A "video" path segment matches only video rows and any other URI only image rows, so an
        // image id under a video URI is not found.
        int type = uri.getPathSegments().contains("video") ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_IMAGE;
        try (Cursor cursor = db.query("files", new String[] {FileColumns.DATA}, "_id = ? AND media_type = ?",
                new String[] {uri.getLastPathSegment(), String.valueOf(type)}, null, null, null)) {
            // An unknown id throws FileNotFoundException rather than returning an empty file.
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException("no media " + uri);
            }
            return new File(cursor.getString(0));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Opened read-only whatever mode the caller asks for.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // ContentResolver.loadThumbnail passes the wanted size as EXTRA_SIZE; without one, the
        // base class's default handling applies.
        Point size = opts == null ? null : opts.getParcelable(ContentResolver.EXTRA_SIZE, Point.class);
        if (size == null) {
            return super.openTypedAssetFile(uri, mimeTypeFilter, opts);
        }
        // Time 0 gives the first frame, fitted inside a square of the larger side: a 96x64 request
        // fits the frame within 96x96.
        byte[] png = FfmpegFrameRetriever.frame(fileOf(uri).getAbsolutePath(), 0,
                Math.max(size.x, size.y));
        if (png.length == 0) {
            throw new FileNotFoundException("no thumbnail for " + uri);
        }
        // A pipe: the decoder reads it as a stream, as it reads a provider's thumbnail.
        try {
            // createPipe returns the read end first and the write end second; the write runs on
            // its own thread, because a PNG larger than the pipe's buffer would block until the
            // decoder reads.
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            new Thread(() -> {
                // Closing the write end once the PNG is written gives the reader its end of
                // stream.
                try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) {
                    out.write(png);
                } catch (IOException e) {
                    // The reader went away.
                }
            }).start();
            // A pipe cannot report its size, so the length is unknown.
            return new AssetFileDescriptor(pipe[0], 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The index comes only from the folder, so every write is rejected.
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
