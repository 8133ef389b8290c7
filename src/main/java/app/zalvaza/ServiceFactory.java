package app.zalvaza;

import java.util.concurrent.TimeUnit;

import http.headers.OkHttpClient;
import http.headers.f0_2;

import yf.Function0;

import zf.Lambda;

import zj.Retrofit;
import zj.s0_2;

/**
 * One lambda type serves two lazy values. Kind 0 yields the API from the Retrofit instance, and
 * any other kind builds that Retrofit instance.
 */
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
                // Reading retrofitLazy here means the HTTP client is built on first API access.
                return (ZalvazaApi) ((Retrofit) serviceHolder.retrofitLazy.getValue()).create(ZalvazaApi.class);
            default: {
                s0_2 builder = new s0_2();
                OkHttpClient baseClient = new OkHttpClient();
                f0_2 clientBuilder = new f0_2(baseClient);
                clientBuilder.a(serviceHolder.interceptor);
                clientBuilder.a((cj.b_2) serviceHolder.serializer.getValue());
                AuthInterceptor authInterceptor = new AuthInterceptor();
                // The auth interceptor is added after the holder's interceptor and the serializer
                // entry.
                clientBuilder.d.add(authInterceptor);
                TimeUnit unit = TimeUnit.SECONDS;
                // Each of the three timeouts below is 60 seconds.
                clientBuilder.b(60L, unit);
                clientBuilder.c(60L, unit);
                clientBuilder.d(60L, unit);
                builder.b = new OkHttpClient(clientBuilder);
                builder.b("https://audio-proxy.example");
                builder.a(ak.a_2.c());
                return builder.c();
            }
        }
    }
}
