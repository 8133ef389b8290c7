package app.observers;

import android.database.ContentObserver;
import android.os.Handler;

import app.media3.MediaFilesSource;

/**
 * Watches external storage's files table for its MediaFilesSource: any change drops what the data source
 * loaded, so the next query reads the files anew.
 */
public final class MediaObserver extends ContentObserver {
    public final MediaFilesSource source;

    public MediaObserver(MediaFilesSource source, Handler handler) {
        super(handler);
        this.source = source;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.source.dataSource.clear();
    }
}
