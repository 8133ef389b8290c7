package app.effects.remote;

import java.io.File;

import kotlinx.coroutines.i0_2;

import kotlinx.coroutines.w_2;

import kotlin.Lazy;

public final class StorageDirs {
    public final EffectsApi api;
    public final Lazy lazy;
    public final File effectsDir;
    public final w_2 ioDispatcher;

    /**
     * The I/O dispatcher is always i0_2.b. Callers cannot choose it.
     */
    public StorageDirs(EffectsApi api, Lazy lazy, File effectsDir, File previewsDir) {
        kotlinx.coroutines.scheduling.c_2 ioDispatcher = i0_2.b;
        this.api = api;
        this.lazy = lazy;
        this.effectsDir = effectsDir;
        this.ioDispatcher = ioDispatcher;
    }
}
