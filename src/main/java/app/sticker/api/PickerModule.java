package app.sticker.api;

import lazy.SynchronizedLazy;

import lazy.LazyValue;

import okhttp3.Interceptor;

import app.ui.ChannelFactory;

import views.ViewFinder;

public final class PickerModule {
    public final Interceptor client;
    public final ActionCallback config;
    public final SynchronizedLazy giphyService;
    public final SynchronizedLazy retrofit;
    public final LazyValue apiKeyInterceptor;
    public final LazyValue sharedState;

    public PickerModule(Interceptor client, ActionCallback config) {
        this.client = client;
        this.config = config;
        // Nothing is built here. giphyService needs retrofit, and retrofit needs apiKeyInterceptor
        // and sharedState, each built on first getValue.
        this.giphyService = new SynchronizedLazy(new LazyServiceFactory(this, 2));
        this.retrofit = new SynchronizedLazy(new LazyServiceFactory(this, 1));
        this.apiKeyInterceptor = ViewFinder.lazyOf(3, new LazyServiceFactory(this, 0));
        this.sharedState = ViewFinder.lazyOf(3, ChannelFactory.PROVIDER_11);
    }

}
