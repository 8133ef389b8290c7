/*
 * Builds the picker's network objects on demand for PickerModule's Lazy fields. It makes the key
 * interceptor from the configured key, a Retrofit instance over a configured OkHttp client, and
 * the StickerApi proxy created from that Retrofit. The branches reach each other only through the
 * module's Lazy values, so asking for the StickerApi first forces Retrofit, which in turn forces
 * both interceptors.
 */
package app.sticker.api;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import app.json.converter.JsonConverterFactory;
import app.network.ServerSettings;

/**
 * One factory class backs three lazy values, selected by type: 0 builds the key interceptor, 1 the
 * rest client, any other value the StickerApi.
 */
public final class LazyServiceFactory extends Lambda implements Function0 {

    public final int type;
    public final PickerModule module;

    // type selects which lazily created object is built.
    @Override
    public final Object invoke() {
        int type = this.type;
        PickerModule module = this.module;
        switch (type) {
            case 0:
                return new ApiKeyInterceptor(module.config.giphyApiKey);
            case 1:
                {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    OkHttpClient baseClient = new OkHttpClient();
                    OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                    // OkHttp runs application interceptors in the order they are added, so
                    // module.client sees each request before api_key is appended.
                    clientBuilder.addInterceptor(module.client);
                    clientBuilder.addInterceptor((ApiKeyInterceptor) module.apiKeyInterceptor.getValue());
                    // The sharedState value must be an Interceptor or this cast throws.
                    clientBuilder.addInterceptor((Interceptor) module.sharedState.getValue());
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connect, read and write each time out after 60 seconds.
                    clientBuilder.connectTimeout(60L, unit);
                    clientBuilder.readTimeout(60L, unit);
                    clientBuilder.writeTimeout(60L, unit);
                    builder.client(clientBuilder.build());
                    // ServerSettings.baseUrl is given the name stickers and the Giphy v1 endpoint
                    // as its second argument.
                    builder.baseUrl(ServerSettings.baseUrl("stickers", "https://api.giphy.com/v1/"));
                    builder.addConverterFactory(JsonConverterFactory.create());
                    return builder.build();
                }
            default:
                // Any type other than 0 or 1 lands here and forces the retrofit Lazy before
                // creating the StickerApi.
                return (StickerApi) ((Retrofit) module.retrofit.getValue()).create(StickerApi.class);
        }
    }

    public LazyServiceFactory(PickerModule module, int type) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.type = type;
        this.module = module;
    }
}
