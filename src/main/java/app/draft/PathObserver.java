/*
 * Same as FileDirObserver, but takes the watched location as a String path. Each event code and
 * its path, which may be null, goes straight to the listener on FileObserver's own thread.
 */
package app.draft;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.functions.Function2;

import localaudio.FileChangeListener;

public final class PathObserver extends FileObserver {

    @NonNull
    public final Function2 listener;

    public PathObserver(@NonNull FileChangeListener listener, @NonNull String path) {
        super(path, 520);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        this.listener.invoke(event, path);
    }
}
