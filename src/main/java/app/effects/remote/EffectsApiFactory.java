/*
 * Holds fixed network settings for the effects API and hands out one EffectsApi, created lazily
 * and reused on every getEffectsApi call.
 */
package app.effects.remote;

import androidx.lifecycle.i_2;

import app.network.NetworkCheckInterceptor;

import kotlin.Lazy;

import kotlin.LazyKt;

import okhttp3.Interceptor;

public final class EffectsApiFactory {
    public final Interceptor scope;
    public final boolean debug;
    public final long connectTimeout;
    public final long readTimeout;
    public final long writeTimeout;
    public final Lazy cacheLazy;
    public final Lazy holder;

    public EffectsApiFactory(NetworkCheckInterceptor networkFeatureFactory) {
        scope = networkFeatureFactory;
        debug = false;
        // The connect, read and write timeouts are all 30.
        connectTimeout = 30;
        readTimeout = 30;
        writeTimeout = 30;
        // KIND_0 supplies the value: an HttpLoggingInterceptor that logs bodies.
        cacheLazy = b7.a_2.r0(3, EffectKind.KIND_0);
        // The resolver is given this factory, but LazyKt.lazy only calls it on the first getValue,
        // after the constructor has finished.
        i_2 resolver = new i_2(4, this);
        holder = LazyKt.lazy(resolver);
    }

    /** The catalogue API, built on first use (androidx.lifecycle.i_2 kind 4). */
    public final EffectsApi getEffectsApi() {
        return (EffectsApi) holder.getValue();
    }
}
