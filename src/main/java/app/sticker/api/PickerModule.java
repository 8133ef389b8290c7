/*
 * Holds the sticker picker's dependencies: an outer interceptor and the key-holding
 * ActionCallback. It exposes four Lazy values, filled in by LazyServiceFactory or a ChannelFactory
 * provider.
 */
package app.sticker.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.Interceptor;

import app.ui.ChannelFactory;

public final class PickerModule {
    public final Interceptor client;
    public final ActionCallback config;
    public final Lazy giphyStickerApi;
    public final Lazy retrofit;
    public final Lazy apiKeyInterceptor;
    public final Lazy sharedState;

    public PickerModule(Interceptor client, ActionCallback config) {
        this.client = client;
        this.config = config;
        // Nothing is built here. giphyStickerApi needs retrofit, and retrofit needs apiKeyInterceptor
        // and sharedState, each built on first getValue.
        this.giphyStickerApi = LazyKt.lazy(new LazyServiceFactory(this, 2));
        this.retrofit = LazyKt.lazy(new LazyServiceFactory(this, 1));
        // NONE adds no locking; concurrent first access outside retrofit's synchronized
        // initialization could build these more than once.
        this.apiKeyInterceptor = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyServiceFactory(this, 0));
        this.sharedState = LazyKt.lazy(LazyThreadSafetyMode.NONE, ChannelFactory.PROVIDER_11);
    }

}
