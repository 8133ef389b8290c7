/*
 * Maps one MediaStore cursor row to a gallery resource, with the mode choosing the reader: 0 for
 * mixed rows, 1 for images only and any other value for videos only. MediaStoreRepository passes
 * it to mapCursor, using mode 0 in getMediaItems and mode 1 in getImages.
 */
package app.gallery2;

import android.database.Cursor;

import app.editor4.p0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CursorMapper extends Lambda implements Function1 {
    public final int mode;
    public final MediaStoreRepository repository;

    public CursorMapper(MediaStoreRepository mediaStoreRepository, int i) {
        super(1);
        this.mode = i;
        this.repository = mediaStoreRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (mode) {
            case 0: {
                Cursor cursor = (Cursor) p1;
                p0_2.x(cursor, "resourceCursor");
                // In mixed mode a media_type of 1, MediaStore's image type, goes to readImage.
                // Every other value is read as a video.
                return cursor.getInt(cursor.getColumnIndex("media_type")) == 1
                        ? MediaStoreRepository.readImage(cursor)
                        : this.repository.readVideo(cursor);
            }
            case 1:
                Cursor cursor2 = (Cursor) p1;
                p0_2.x(cursor2, "c");
                return MediaStoreRepository.readImage(cursor2);
            default:
                Cursor cursor3 = (Cursor) p1;
                p0_2.x(cursor3, "resourceCursor");
                return this.repository.readVideo(cursor3);
        }
    }
}
