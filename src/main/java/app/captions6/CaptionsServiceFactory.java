/*
 * Supplies both lazy values of CaptionsApiHolder: kind 0 turns the holder's Retrofit into a
 * CaptionsApiService, and any other kind builds that Retrofit. The Retrofit path needs non-blank
 * apiKey and accessToken; otherwise it logs a warning and returns null, and the service path then
 * yields null as well. Both branches read the holder's fields when invoked, not when the factory
 * is constructed.
 */
package app.captions6;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.util.Log;
import app.files.Logger2;

import java.util.concurrent.TimeUnit;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class CaptionsServiceFactory extends Lambda implements Function0 {
    /**
     * Chooses the branch in invoke: 0 creates the service, every other value builds the Retrofit.
     */
    public final int hostPort;

    public final CaptionsApiHolder holder;

    public CaptionsServiceFactory(CaptionsApiHolder holder, int i) {

        super(0);

        this.holder = holder;

        this.hostPort = i;
    }

    @Override
    public final Object invoke() {

        int i = this.hostPort;
        Object obj = null;

        CaptionsApiHolder captionsApiHolder = this.holder;

        switch (i) {
            case 0:
                retrofit2.Retrofit retrofit2 = (retrofit2.Retrofit) captionsApiHolder.retrofit.getValue();

                // Reading retrofit here runs the other lazy first; a null Retrofit comes back as a
                // null service rather than an exception.
                return retrofit2 != null ? (CaptionsApiService) retrofit2.create(CaptionsApiService.class) : obj;

            default:
                String apiKey = captionsApiHolder.apiKey;
                if (apiKey != null && !kotlin.text.StringsKt.isBlank(apiKey)) {

                    String str = captionsApiHolder.accessToken;
                    if (str != null && !kotlin.text.StringsKt.isBlank(str)) {

                        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();

                        okhttp3.OkHttpClient http2OkHttpClient = new okhttp3.OkHttpClient();

                        okhttp3.OkHttpClient.Builder http2OkHttpClient2 = http2OkHttpClient.newBuilder();

                        // OkHttp runs application interceptors in the order added, so settings
                        // sees each request before the retry policy's interceptor.
                        http2OkHttpClient2.addInterceptor(captionsApiHolder.settings);

                        http2OkHttpClient2.addInterceptor((okhttp3.Interceptor) captionsApiHolder.retryPolicy.getValue());

                        TimeUnit timeUnit = TimeUnit.SECONDS;

                        // Each timeout is 300 seconds, five minutes, for connecting, reading and
                        // writing alike.
                        http2OkHttpClient2.connectTimeout(300L, timeUnit);

                        http2OkHttpClient2.readTimeout(300L, timeUnit);

                        http2OkHttpClient2.writeTimeout(300L, timeUnit);



                        okhttp3.OkHttpClient http2OkHttpClientDecorator = http2OkHttpClient2.build();

                        retrofitBuilder.client(http2OkHttpClientDecorator);


                        // Retrofit rejects a base URL that does not end in a slash; relative
                        // request paths resolve against this one.
                        retrofitBuilder.baseUrl("http://localhost/");


                        retrofitBuilder.addConverterFactory(MoshiConverterFactory.create());

                        return retrofitBuilder.build();


                    }
                }

                // Reached when either credential is null or blank; the caller gets null, which
                // CaptionsApiHolder's lazy then keeps.
                Log.w("CaptionsApi", "Cannot create captions service: not initialized", null);

                Logger2 logger = app.editor4.AppLogs.logger;

                return obj;

        }
    }
}
