package app.di5;

import android.content.res.AssetManager;

import java.io.File;

/**
 * The core module's single asset store (KoinDefinition.registerAssetStore): the application's
 * assets and its cache folder. No code reads a member of it yet.
 */
public final class FragmentCompanion {
    /** Touched by the definition before construction, as the compiled code does. */
    public static final Companion Companion = new Companion();

    public final AssetManager assets;
    public final File cacheDir;

    public FragmentCompanion(AssetManager assets, File cacheDir) {
        this.assets = assets;
        this.cacheDir = cacheDir;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
