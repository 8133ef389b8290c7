/*
 * Holds the music library's network pieces: the given interceptor and config, plus three Lazy
 * values whose getValue yields the API proxy, the Retrofit instance behind it and a second
 * interceptor, all used by ServiceLazyInitializer to build the client.
 */
package app.musiclibrary;

import app.effects.remote.EffectKind;

import kotlin.Lazy;

import okhttp3.Interceptor;

public final class ServiceContainer {

    public final Interceptor interceptor;
    public final MusicLibraryConfig config;
    public final Lazy api;
    public final Lazy retrofit;
    public final Lazy client;

    public ServiceContainer(Interceptor interceptor, MusicLibraryConfig config) {
        this.interceptor = interceptor;
        this.config = config;

        api = b7.a_2.r0(3, new ServiceLazyInitializer(this, 0));
        retrofit = b7.a_2.r0(3, new ServiceLazyInitializer(this, 1));
        client = b7.a_2.r0(3, EffectKind.KIND_2);
    }

    public final MusicLibraryApi getMusicLibraryApi() {
        return (MusicLibraryApi) api.getValue();
    }
}
