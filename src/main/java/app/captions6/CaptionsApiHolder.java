/*
 * Keeps captions API credentials and two lazy values: captionsService, from factory kind 0, asks
 * retrofit, from kind 1, for a Retrofit that is built only when apiKey and accessToken are
 * non-blank.
 */
package app.captions6;

import app.ui.ChannelFactory;

public final class CaptionsApiHolder {

    public String apiKey;

    public final okhttp3.Interceptor settings;

    public String accessToken;

    public final kotlin.Lazy retrofit;
    public final kotlin.Lazy captionsService;
    public final kotlin.Lazy retryPolicy;
    public String locale;

    public CaptionsApiHolder(okhttp3.Interceptor captionsSettings) {

        this.settings = captionsSettings;

        CaptionsServiceFactory captionsServiceFactory = new CaptionsServiceFactory(this, 0);

        CaptionsServiceFactory captionsServiceFactory2 = new CaptionsServiceFactory(this, 1);

        this.captionsService = kotlin.LazyKt.lazy(captionsServiceFactory);

        // Kotlin lazy keeps its first result, null included, so set both credentials before either
        // value is first read.
        this.retrofit = kotlin.LazyKt.lazy(captionsServiceFactory2);

        this.retryPolicy = b7.a_2.r0(3,
                ChannelFactory.PROVIDER_10);

    }
}
