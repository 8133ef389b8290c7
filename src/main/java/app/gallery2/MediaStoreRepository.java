/*
 * Queries Android's MediaStore through the content resolver and turns the rows into gallery
 * resources and albums. getMediaItems and getImages map rows with CursorMapper, which calls back
 * into readImage and readVideo, and keep only items whose source URI passes
 * com.bumptech.glide.d_2.X. getMediaItems holds its result in cachedItems until clear() drops it.
 * getAlbums groups rows by bucket name and puts an overall album first. readVideo reads the file's
 * own metadata when the store has no size for a video.
 */
package app.gallery2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import app.draft.FileStatusResolver;
import app.draft.MediaQuery;
import app.draft.MetadataReader;

import app.gallery.Album;
import app.gallery.GalleryResource;
import app.gallery.ImageGalleryResource;
import app.gallery.VideoGalleryResource;

import com.fenriro.sdk.core.Rotation;

import kotlin.text.StringsKt;

import kotlin.Result.Failure;

import nf.p_2;

import app.editor4.p0_2;

import qc.k_2;

import yi.n_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MediaStoreRepository extends MediaQuery implements MediaRepository {
    public static final String[] VIDEO_PROJECTION2 = {"_id", "date_added", "duration", "mime_type", "height", "width", "bucket_display_name"};
    /**
     * Every column that readImage and readVideo read must be in this projection, because both of
     * them read rows of the mixed files query.
     */
    public static final String[] MEDIA_PROJECTION2 = {"_id", "bucket_display_name", "date_added", "orientation", "media_type", "mime_type", "duration", "title", "height", "width"};
    public static final String[] ALBUM_PROJECTION = {"_id", "bucket_display_name", "media_type"};
    /**
     * Holds the filtered result of the last getMediaItems query; null means it has not been loaded
     * yet or has been cleared.
     */
    public ArrayList cachedItems;
    public final Context context2;


    public MediaStoreRepository(Context context2, long j, FileStatusResolver fileStatusResolver) {
        super(context2, j, fileStatusResolver);
        this.context2 = context2;
    }

    @Override
    public final void clear() {
        // Drops both this class's cache and the inherited items field, so the next getMediaItems
        // call queries the store again.
        this.cachedItems = null;
        this.items = null;
    }

    public final List getMediaItems(List mediaTypes) {
        p0_2.x(mediaTypes, "mediaTypes");
        // The cache ignores mediaTypes: once it is filled, later calls return the same
        // newest-first list whatever types they pass, until clear() runs.
        ArrayList cachedItems = this.cachedItems;
        if (cachedItems == null) {
            String selection = buildSelection(mediaTypes);
            Cursor cursor = this.context2.getContentResolver().query(FILES_URI, MEDIA_PROJECTION2, selection, null, "date_added DESC");
            Iterable m;
            try {
                m = MediaQuery.mapCursor(cursor, new CursorMapper(this, 0));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            cachedItems = new ArrayList();

            Iterator iterator = m.iterator();
            while (iterator.hasNext()) {

                Object next = iterator.next();
                if (com.bumptech.glide.d_2.X(((GalleryResource) next).getSourceUri())) {
                    cachedItems.add(next);
                }
            }
            this.cachedItems = cachedItems;
        }
        return cachedItems;
    }

    public final ArrayList<Album> getAlbums(String parentAlbumTitle, List mediaTypes) {

        p0_2.x(parentAlbumTitle, "parentAlbumTitle");
        String selection = buildSelection(mediaTypes);
        Cursor cursor2 = this.context2.getContentResolver().query(FILES_URI, ALBUM_PROJECTION, selection, null, "date_added DESC");

        // Rows arrive newest first and the LinkedHashMap keeps the order in which keys were first
        // inserted, so albums follow the order of their newest item. Rows with no bucket name are
        // grouped under the empty string.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (cursor2 != null) {
            while (cursor2.moveToNext()) {
                long j2 = cursor2.getLong(cursor2.getColumnIndex("_id"));
                int bucketIndex = cursor2.getColumnIndex("bucket_display_name");
                String str = cursor2.isNull(bucketIndex) ? null : cursor2.getString(bucketIndex);

                if (str == null) {
                    str = "";
                }
                // A media_type of 1 builds an image content URI from the row's _id; any other
                // value builds a video URI.
                Uri uri = (cursor2.getInt(cursor2.getColumnIndex("media_type")) == 1) ? ContentUris.withAppendedId(IMAGES_URI, j2) : ContentUris.withAppendedId(VIDEO_URI, j2);

                p0_2.w(uri, "if (mediaType == MediaSt\u2026RI, id)\n                }");
                List albumResource = (List) linkedHashMap.get(str);
                if (albumResource != null) {
                    albumResource.add(uri);
                } else {
                    linkedHashMap.put(str, k_2.j0(new Uri[]{uri}));
                }
            }
        }
        if (cursor2 != null) {
            cursor2.close();
        }
        ArrayList<Album> copyResourcesToAlbums = new ArrayList<Album>();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // Each album gets its bucket title, the size of its URI list as its count and false
            // for the flag that only the overall album sets. Its cover is taken from the list by
            // p_2.X0.
            copyResourcesToAlbums.add(new Album((Uri) p_2.X0(value), key, value.size(), false, null));
        }

        Uri last = findLatestMediaUri();
        if (last == null) {
            last = Uri.EMPTY;
        }
        p0_2.w(last, "uri");
        int size = 0;
        // The overall count is the sum over all albums. For example, Camera with 3 items and an
        // unnamed bucket with 2 items give 5. The overall album is inserted at index 0 with
        // parentAlbumTitle, with Uri.EMPTY as its cover when findLatestMediaUri returns null. The
        // result is then [parent(5), Camera(3), ""(2)] if Camera's newest row came first.
        for (Object copyResourcesToAlbum : copyResourcesToAlbums) {
            size += ((Album) copyResourcesToAlbum).itemsCount;
        }
        copyResourcesToAlbums.add(0, new Album(last, parentAlbumTitle, size, true, null));
        return copyResourcesToAlbums;
    }

    /**
     * Reads the images collection through readImage and returns image resources.
     */
    public final ArrayList getImages() {
        // Unlike getMediaItems, this runs a fresh query on IMAGES_URI with the inherited
        // MEDIA_PROJECTION on every call and caches nothing.
        Cursor cursor = this.context2.getContentResolver().query(IMAGES_URI, MEDIA_PROJECTION, null, null, "date_added DESC");
        Iterable mapCursor = MediaQuery.mapCursor(cursor, new CursorMapper(this, 1));
        if (cursor != null) {
            cursor.close();
        }
        ArrayList arrayList = new ArrayList();
        Iterator mapCursorIterator = mapCursor.iterator();
        while (mapCursorIterator.hasNext()) {
            Object galleryResource = mapCursorIterator.next();
            if (com.bumptech.glide.d_2.X(((ImageGalleryResource) galleryResource).sourceUri)) {
                arrayList.add(galleryResource);
            }
        }
        return arrayList;
    }

    public static ImageGalleryResource readImage(Cursor cursor) {
        Uri sourceUri;
        // Reads from whatever cursor it is given, so that cursor must have _id,
        // bucket_display_name, mime_type, orientation, height and width columns.
        long loadId = cursor.getLong(cursor.getColumnIndex("_id"));
        String dateAddedIndex = MediaQuery.getStringOrEmpty(cursor, cursor.getColumnIndex("bucket_display_name"));
        String mimeTypeIndex = MediaQuery.getStringOrEmpty(cursor, cursor.getColumnIndex("mime_type"));
        int angle = cursor.getInt(cursor.getColumnIndex("orientation"));
        int rotation;
        int duration;
        // An orientation of 90 or 270 swaps the stored sides. A photo stored 4000 wide and 3000
        // high with orientation 90 passes 4000 as the third constructor argument and 3000 as the
        // fourth; with orientation 0 it passes 3000 and then 4000.
        if (angle == 90 || angle == 270) {
            rotation = cursor.getInt(cursor.getColumnIndex("height"));
            duration = cursor.getInt(cursor.getColumnIndex("width"));
        } else {
            duration = cursor.getInt(cursor.getColumnIndex("height"));
            rotation = cursor.getInt(cursor.getColumnIndex("width"));
        }
        Uri appendedUri = ContentUris.withAppendedId(MediaQuery.IMAGES_URI, loadId);
        p0_2.w(appendedUri, "withAppendedId(PICTURES_URI, id)");
        sourceUri = appendedUri;
        return new ImageGalleryResource(sourceUri, dateAddedIndex, duration, rotation, mimeTypeIndex, null);
    }

    public final VideoGalleryResource readVideo(Cursor cursor) {
        long loadId = cursor.getLong(cursor.getColumnIndex("_id"));
        // The duration column is read as text and parsed. An empty or non-numeric value gives
        // null, which later becomes 0.
        Long toStandard = StringsKt.toLongOrNull(MediaQuery.getStringOrEmpty(cursor, cursor.getColumnIndex("duration")));
        String str = MediaQuery.getStringOrEmpty(cursor, cursor.getColumnIndex("mime_type"));
        int width = cursor.getInt(cursor.getColumnIndex("width"));
        int height = cursor.getInt(cursor.getColumnIndex("height"));
        int bucketIndex = cursor.getColumnIndex("bucket_display_name");
        String str2 = cursor.isNull(bucketIndex) ? null : cursor.getString(bucketIndex);
        if (str2 == null) {
            str2 = "";
        }
        Uri appendedUri = ContentUris.withAppendedId(MediaQuery.VIDEO_URI, loadId);
        p0_2.w(appendedUri, "withAppendedId(VIDEO_URI, id)");
        Uri uri = appendedUri;
        // The store has no size for this video: read it from the file itself
        if (width == 0 || height == 0) {

            Context context = this.context2;
            p0_2.x(context, "context");
            Object reader;

            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(context, uri);
                reader = new MetadataReader(metadataRetriever);
            } catch (Throwable error) {
                try {
                    metadataRetriever.release();
                } catch (Exception releaseError) {
                }
                reader = n_2.h(error);
            }


            MetadataReader metadataReader = (MetadataReader) (reader instanceof Failure ? null : reader);

            if (metadataReader != null) {
                // If reading a side throws, k_2.n receives the reader and the error and the error
                // is rethrown out of readVideo. On success, k_2.n receives the reader and null.
                try {
                    width = metadataReader.getWidth();
                    height = metadataReader.getHeight();
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        k_2.n(metadataReader, error);
                    }
                }
                k_2.n(metadataReader, null);
            }

        }
        // An unparsable duration becomes 0 and is passed at both duration positions of
        // VideoGalleryResource. The rotation is always ROTATION_0 and an empty URI fills the later
        // Uri parameter.
        long duration = toStandard != null ? toStandard.longValue() : 0L;
        Rotation rotation = Rotation.ROTATION_0;
        Uri uri2 = Uri.EMPTY;
        p0_2.w(uri2, "EMPTY");
        return new VideoGalleryResource(duration, 1.0f, uri, str2, height, width, str, 0L, duration, rotation, null, 2, null, false, uri2, 1.0f, true);
    }
}
