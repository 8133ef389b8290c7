/*
 * Supplies the values behind ServiceContainer's api and retrofit fields, chosen by the id given at
 * construction. Id 0 asks the container for its Retrofit and creates the MusicLibraryApi proxy
 * from it, so the API depends on the Retrofit; id 1, and any other id, builds that Retrofit over a
 * new OkHttpClient with the container's interceptors, AuthInterceptor and 60-second timeouts.
 */
package app.musiclibrary;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import app.network.ServerSettings;
import okhttp3.Interceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ServiceLazyInitializer extends Lambda implements Function0 {

    public final int id;

    public final ServiceContainer container;

    public ServiceLazyInitializer(ServiceContainer container, int i) {
        super(0);
        this.id = i;
        this.container = container;
    }

    @Override
    public final Object invoke() {
        int i = id;

        ServiceContainer container = this.container;
        switch(i) {
            case 0:
                return (MusicLibraryApi) ((Retrofit) container.retrofit.getValue()).create(MusicLibraryApi.class);
            case 1:
            default:
                Retrofit.Builder builder2 = new Retrofit.Builder();
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();

                // Application interceptors run in the order added: the container's interceptor
                // first, then the one from its client field; AuthInterceptor is a network
                // interceptor and so runs after both, closer to the wire.
                clientBuilder.addInterceptor(container.interceptor);
                clientBuilder.addInterceptor((Interceptor) container.client.getValue());
                clientBuilder.networkInterceptors().add(new AuthInterceptor(container.config));
                clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
                clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);

                builder2.client(clientBuilder.build());
                builder2.baseUrl(ServerSettings.baseUrl("musiclibrary", "http://localhost/"));
                builder2.addConverterFactory(MoshiConverterFactory.create());

                return builder2.build();
        }
    }
}
