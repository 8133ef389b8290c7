/*
 * Watches a directory with Android's FileObserver using mask 520. It passes each event code and
 * its path, which may be null, straight to the listener on the observer's own thread.
 */
package app.draft;

import android.os.FileObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import kotlin.jvm.functions.Function2;

import localaudio.FileChangeListener;

public final class FileDirObserver extends FileObserver {

    @NonNull
    public final Function2 listener;

    public FileDirObserver(@NonNull File dir, @NonNull FileChangeListener listener) {
        super(dir, 520);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, @Nullable String path) {
        this.listener.invoke(event, path);
    }
}
