package app.captions6;

import android.util.Log;
import app.files.Logger2;

import java.util.concurrent.TimeUnit;

/**
 * hostPort selects the product: 0 builds the service from retrofit, any other value builds
 * retrofit itself.
 */
public final class CaptionsServiceFactory extends zf.k_2 implements yf.a_2 {
    public final int hostPort;

    public final CaptionsApiHolder holder;

    public CaptionsServiceFactory(CaptionsApiHolder holder, int i) {

        super(0);

        this.holder = holder;

        this.hostPort = i;
    }

    @Override
    public final Object c() {

        int i = this.hostPort;
        Object obj = null;

        CaptionsApiHolder captionsApiHolder = this.holder;

        switch (i) {
            case 0:
                zj.t0_2 retrofit2 = (zj.t0_2) captionsApiHolder.retrofit.getValue();

                // Null when retrofit could not be built, so the service is null too.
                return retrofit2 != null ? (CaptionsApiService) retrofit2.b(CaptionsApiService.class) : obj;

            default:
                String apiKey = captionsApiHolder.apiKey;
                // Both apiKey and accessToken must be non-null and pass the n0 check, otherwise a
                // warning is logged and null returned.
                if (apiKey != null && !li.l_2.n0(apiKey)) {

                    String str = captionsApiHolder.accessToken;
                    if (str != null && !li.l_2.n0(str)) {

                        zj.s0_2 retrofitBuilder = new zj.s0_2();

                        pi.g0_2 http2OkHttpClient = new pi.g0_2();

                        pi.f0_2 http2OkHttpClient2 = new pi.f0_2(http2OkHttpClient);

                        http2OkHttpClient2.a(captionsApiHolder.settings);

                        http2OkHttpClient2.a((cj.b_2) captionsApiHolder.retryPolicy.getValue());

                        TimeUnit timeUnit = TimeUnit.SECONDS;

                        // The same 300-second limit is applied through three separate builder
                        // calls.
                        http2OkHttpClient2.b(300L, timeUnit);

                        http2OkHttpClient2.c(300L, timeUnit);

                        http2OkHttpClient2.d(300L, timeUnit);



                        pi.g0_2 http2OkHttpClientDecorator = new pi.g0_2(http2OkHttpClient2);

                        // The configured client must be assigned before c() builds the instance.
                        retrofitBuilder.b = http2OkHttpClientDecorator;


                        retrofitBuilder.b("http://localhost/");


                        retrofitBuilder.a(ak.a_2.c());

                        return retrofitBuilder.c();


                    }
                }

                Log.w("CaptionsApi", "Cannot create captions service: not initialized", null);

                Logger2 logger = pe.y0_2.d;

                return obj;

        }
    }
}
