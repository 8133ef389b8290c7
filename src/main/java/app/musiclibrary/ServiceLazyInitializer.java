package app.musiclibrary;

import cj.b_2;

import java.util.concurrent.TimeUnit;

import http.headers.f0_2;
import http.headers.g0_2;

import zj.s0_2;
import zj.t0_2;

/**
 * The id picks what c() builds: 0 builds MusicLibraryApi from the retrofit value, and every other
 * id builds the retrofit value itself.
 */
public final class ServiceLazyInitializer extends zf.k_2 implements yf.a_2 {

    public final int id;

    public final ServiceContainer container;

    public ServiceLazyInitializer(ServiceContainer container, int i) {
        super(0);
        this.id = i;
        this.container = container;
    }

    @Override
    public final Object c() {
        int i = id;

        ServiceContainer container = this.container;
        switch(i) {
            case 0:
                // Reading container.retrofit first runs the id-1 initializer, so the API always
                // depends on it.
                return (MusicLibraryApi) ((t0_2) container.retrofit.getValue()).b(MusicLibraryApi.class);
            case 1:
            default:
                s0_2 builder2 = new s0_2();
                f0_2 clientBuilder = new f0_2(new g0_2());

                clientBuilder.a(container.interceptor);
                clientBuilder.a((b_2) container.client.getValue());
                // AuthInterceptor is added after the container's own interceptor and client value.
                clientBuilder.d.add(new AuthInterceptor(container.config));
                // All three timeouts use the same 60-second value.
                clientBuilder.b(60L, TimeUnit.SECONDS);
                clientBuilder.c(60L, TimeUnit.SECONDS);
                clientBuilder.d(60L, TimeUnit.SECONDS);

                builder2.b = new g0_2(clientBuilder);
                builder2.b("http://localhost/");
                builder2.a(ak.a_2.c());

                return builder2.c();
        }
    }
}
