/*
 * Holds a context and a data source for the external files table, and creates a MediaObserver
 * bound to this instance and a new Handler.
 */
package app.media3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import app.draft.DataSource;

import app.observers.MediaObserver;

import app.editor4.EffectUtils;

/**
 * Media source backed by the {@link MediaStore} files table of external storage.
 */
public final class MediaFilesSource implements MediaSource {

    public static final Uri EXTERNAL_FILES_URI;

    public final MediaObserver observer;

    public final DataSource dataSource;

    public final Context context;

    static {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        EffectUtils.checkExpressionNotNull(contentUri, "getContentUri(\"external\")");
        EXTERNAL_FILES_URI = contentUri;
    }

    public MediaFilesSource(
        Context context,
        DataSource dataSource
    ) {
        this.context = context;
        this.dataSource = dataSource;
        // The no-argument Handler binds to the calling thread's Looper, so this constructor must
        // run on a thread with a prepared Looper.
        this.observer = new MediaObserver(this, new Handler());
    }
}
