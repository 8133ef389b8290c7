/*
 * Creates a SessionStorage for a root directory. When no directory is given, it uses the context's
 * private files directory.
 */
package app.draft;

import android.content.Context;

import java.io.File;

import app.editor4.EffectUtils;

public final class AppStorageFactory implements StorageFactory {

    public final Context context;
    public final FileUris fileUris;

    public AppStorageFactory(Context context, FileUris fileUris) {
        this.context = context;
        this.fileUris = fileUris;
    }

    @Override
    public TransitionParams createStore(File rootDir) {
        // A null rootDir falls back to context.getFilesDir(), and the value is checked again
        // before SessionStorage receives it.
        if (rootDir == null) rootDir = context.getFilesDir();
        EffectUtils.requireNonNullMsg(rootDir, "rootDir ?: context.filesDir");
        return new SessionStorage(fileUris, rootDir);
    }
}
