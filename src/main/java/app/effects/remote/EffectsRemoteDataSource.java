package app.effects.remote;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;

public final class EffectsRemoteDataSource {
    public final EffectsApi api;
    public final Lazy effectsUrl;
    public final File effectsDir;
    public final CoroutineDispatcher dispatcher;

    /**
     * The I/O dispatcher is always Dispatchers.IO. Callers cannot choose it. The URL of the catalogue
     * is read the first time it is fetched.
     */
    public EffectsRemoteDataSource(EffectsApi api, Lazy effectsUrl, File effectsDir, File previewsDir) {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        this.api = api;
        this.effectsUrl = effectsUrl;
        this.effectsDir = effectsDir;
        this.dispatcher = ioDispatcher;
    }
}
