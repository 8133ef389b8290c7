/*
 * Looks up media in the device's MediaStore. buildSelection and buildVideoSelection turn a set of
 * media kinds into a SQL selection string, with videos limited to three MIME types and to at least
 * minDurationMs in length. findLatestMediaUri runs that selection against the Files table newest
 * first, trying videos before images. firstValidUri walks the resulting rows and asks
 * FileStatusResolver about each one. The static helpers turn cursor rows into PictureSource items
 * or strings.
 */
package app.draft;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.audio.mixer.MediaType;
import app.media.source.ExposureController;
import app.media.source.PictureSource;
import app.editor4.p0_2;
import app.editor4.y0_2;
import kotlin.jvm.functions.Function1;

public class MediaQuery implements ExposureController, DataSource, VolumeController {
    public static final String[] DATE_PROJECTION = new String[]{
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATE_ADDED
    };
    public static final String[] VIDEO_PROJECTION = new String[]{
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DURATION
    };
    /**
     * toImageItem looks up the id, display name and bucket name columns by name, so its cursor
     * needs at least these columns.
     */
    public static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    public static final String[] MEDIA_PROJECTION = new String[]{
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.ORIENTATION
    };
    public static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    public static final Uri IMAGES_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * These MIME types become the OR-ed mime_type tests in buildVideoSelection.
     */
    public static final Set<String> VIDEO_MIME_TYPES = y0_2.M(new String[]{
            "video/mp4",
            "video/avc",
            "video/quicktime"
    });


    /**
     * Shortest video duration, in milliseconds, that buildVideoSelection lets through.
     */
    public final long minDurationMs;
    public List<PictureSource> items;

    public final Context context;
    public final FileStatusResolver resolver;

    public MediaQuery(Context context, long minDurationMs, FileStatusResolver resolver) {
        this.context = context;
        this.minDurationMs = minDurationMs;
        this.resolver = resolver;
    }

    @Override
    public void clear() {
        this.items = null;
    }

    /**
     * Example: Video and Image together give the video clause, then " OR ", then "media_type = 1"
     * (MEDIA_TYPE_IMAGE). Image alone gives just "media_type = 1", and neither gives an empty
     * string. Any other MediaType in the collection is ignored.
     */
    public final String buildSelection(Collection<? extends MediaType> mediaTypes) {
        p0_2.x(mediaTypes, "mediaTypes");

        StringBuilder builder = new StringBuilder();
        boolean addedVideo = false;
        if (mediaTypes.contains(MediaType.Video)) {
            builder.append(buildVideoSelection());
            addedVideo = true;
        }
        if (mediaTypes.contains(MediaType.Image)) {
            if (addedVideo) {
                builder.append(" OR ");
            }
            builder.append("media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        }
        String selection = builder.toString();
        p0_2.w(selection, "StringBuilder().apply(builderAction).toString()");
        return selection;
    }

    public final String buildVideoSelection() {
        StringBuilder builder = new StringBuilder();
        Set mimeTypes = VIDEO_MIME_TYPES;
        // Builds one mime_type='…' test per set entry, in the set's iteration order.
        Collection conditions = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mimeTypes, 10));
        Iterator mimeIterator = mimeTypes.iterator();
        while (mimeIterator.hasNext()) {
              String mime = (String) mimeIterator.next();
              String condition = "mime_type='" + mime + "'";
              conditions.add(condition);
        }
        List conditionList = (List) conditions;
        builder.append("((");

        int i = 0;
        Iterator conditionIterator = conditionList.iterator();
        while (conditionIterator.hasNext()) {
            Object next = conditionIterator.next();
            if (i >= 0) {
                String condition = (String) next;
                builder.append(condition);
                // The separator goes only between entries, so no OR trails the last test.
                if (i < conditionList.size() - 1) {
                    builder.append(" OR ");
                }
                i = i + 1;
            } else {
                qc.k_2.y0();
                throw null;
            }
        }

        // Example with minDurationMs 3000: ((mime_type='video/mp4' OR mime_type='video/avc' OR
        // mime_type='video/quicktime') AND duration >= 3000), with the types in set order.
        builder.append(") AND duration >= " + this.minDurationMs + ")");
        String selection = builder.toString();
        p0_2.w(selection, "StringBuilder().apply(builderAction).toString()");
        return selection;
    }

    /**
     * Queries videos sorted by date_added descending and returns what firstValidUri picks. Only
     * when that is null, meaning the video cursor was null or had no rows, does it repeat the
     * query for images. Returns null when both queries give nothing.
     */
    public final Uri findLatestMediaUri() {
        List mediaTypes = qc.k_2.c0(MediaType.Video);
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor cursor = contentResolver.query(FILES_URI, DATE_PROJECTION, buildSelection(mediaTypes), null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC");
        Uri mediaUri = firstValidUri(cursor);
        if ((mediaUri == null)) {
            List imageTypes = qc.k_2.c0(MediaType.Image);
            cursor = this.context.getContentResolver().query(FILES_URI, DATE_PROJECTION,
                    buildSelection(imageTypes), (String[]) null, MediaStore.MediaColumns.DATE_ADDED
                            + " DESC");
            mediaUri = firstValidUri(cursor);
        }
        return mediaUri;
    }

    /**
     * Closes the cursor on every path that reaches it. Starting at the first row, it builds a
     * Files uri from each _ID and asks resolver.checkStatus about it. It stops at the first
     * VALID_FILE row, or at the last row when none passes, and returns that row's uri. Null comes
     * back only for a null or empty cursor.
     */
    public final Uri firstValidUri(Cursor cursor) {
        if ((cursor != null)) {
            if ((cursor.moveToFirst())) {
                do {
                    long mediaId = cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    Uri mediaUri = ContentUris.withAppendedId(FILES_URI, mediaId);
                    if ((resolver.checkStatus(mediaUri) == ImportStatus.VALID_FILE)
                            ||
                            !(cursor.moveToNext())) {
                        cursor.close();
                        return mediaUri;
                    }
                } while (true);
            }
            cursor.close();
        }

        return null;
    }


    /**
     * Builds a PictureSource from the cursor's current row. Example: id 42 with display name a.jpg
     * gives the key "42-a.jpg". With a null name, the uri's last segment, which is the id, is used
     * instead, giving "42-42". A null bucket name becomes an empty album.
     */
    public static PictureSource toImageItem(Cursor cursor) {
        long id = cursor.getLong(
                cursor.getColumnIndex(MediaStore.Images.Media._ID));
        Uri uri = ContentUris.withAppendedId(IMAGES_URI, id);
        p0_2.w(uri, "withAppendedId(PICTURES_URI, id)");
        int bucketDisplayNameIndex = cursor.getColumnIndex(
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        String albumName = cursor.isNull(bucketDisplayNameIndex)
                ? null
                : cursor.getString(bucketDisplayNameIndex);
        if (albumName == null) {
            albumName = "";
        }
        String album = albumName;
        int displayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
        String displayName = cursor.isNull(displayNameIndex)
                ? null
                : cursor.getString(displayNameIndex);
        if (displayName == null) {
            displayName = uri.getLastPathSegment();
        }
        return new PictureSource(uri, String.valueOf(id) + "-" + displayName, album, null);
    }

    /**
     * Starts with moveToNext, so a fresh cursor at position -1 yields every row, while a cursor
     * already moved skips the rows before its position. A null cursor gives an empty list. The
     * cursor is left open.
     */
    public static List mapCursor(Cursor cursor, Function1 transform) {
        ArrayList rows = new ArrayList();
        while (cursor != null && cursor.moveToNext()) {
            rows.add(transform.invoke(cursor));
        }
        return rows;
    }

    /**
     * A null column value comes back as an empty string.
     */
    public static String getStringOrEmpty(Cursor cursor, int i) {
        p0_2.x(cursor, "<this>");
        String string = cursor.getString(i);
        return string != null ? string : "";
    }

}
