/*
 * Supplies the two lazily built networking values of a ServiceHolder, selected by kind: 0 creates
 * the ZalvazaApi from the holder's Retrofit, and any other value builds that Retrofit. The
 * Retrofit's OkHttp client runs the holder's interceptor, then its serializer value, then
 * AuthInterceptor on the network side. It uses 60-second timeouts, a base URL from ServerSettings
 * and Moshi JSON conversion.
 */
package app.zalvaza;

import java.util.concurrent.TimeUnit;

import app.network.ServerSettings;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ServiceFactory extends Lambda implements Function0 {
    public final int kind;
    public final ServiceHolder owner;

    public ServiceFactory(ServiceHolder serviceHolder, int action) {
        super(0);
        this.kind = action;
        this.owner = serviceHolder;
    }

    @Override
    public final Object invoke() {
        int type = this.kind;
        ServiceHolder serviceHolder = this.owner;
        switch (type) {
            case 0:
                // Reading retrofitLazy here means that the first request for the API also builds
                // the Retrofit.
                return (ZalvazaApi) ((Retrofit) serviceHolder.retrofitLazy.getValue()).create(ZalvazaApi.class);
            default: {
                Retrofit.Builder builder = new Retrofit.Builder();
                OkHttpClient baseClient = new OkHttpClient();
                OkHttpClient.Builder clientBuilder = baseClient.newBuilder();
                clientBuilder.addInterceptor(serviceHolder.interceptor);
                clientBuilder.addInterceptor((Interceptor) serviceHolder.serializer.getValue());
                AuthInterceptor authInterceptor = new AuthInterceptor();
                // As a network interceptor, AuthInterceptor runs after both application
                // interceptors, for each request actually sent over the network.
                clientBuilder.networkInterceptors().add(authInterceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                clientBuilder.connectTimeout(60L, unit);
                clientBuilder.readTimeout(60L, unit);
                clientBuilder.writeTimeout(60L, unit);
                builder.client(clientBuilder.build());
                builder.baseUrl(ServerSettings.baseUrl("zalvaza", "https://audio-proxy.example"));
                builder.addConverterFactory(MoshiConverterFactory.create());
                return builder.build();
            }
        }
    }
}
