/*
 * Builds one shared OkHttpClient when the class first loads. The connect, write, read and
 * whole-call timeouts are each 1500 ms, so a stalled probe gives up within about one and a half
 * seconds.
 */
package app.videoexport;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {

    /** HTTP client with short timeouts, used for the connectivity check. */
    public static final OkHttpClient client;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(1500L, unit);
        builder.writeTimeout(1500L, unit);
        builder.readTimeout(1500L, unit);
        builder.callTimeout(1500L, unit);
        client = builder.build();
    }
}
