package app.videoexport;

import java.util.concurrent.TimeUnit;

import http.headers.f0_2;
import http.headers.g0_2;

import qi.c_2;

public abstract class HttpClientHolder {

    /** HTTP client with short timeouts, used for the connectivity check. */
    public static final g0_2 client;

    static {
        // Every duration set here is 1500 ms, so the connectivity probe cannot block for long.
        f0_2 builder = new f0_2();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        builder.b(1500L, unit);
        builder.d(1500L, unit);
        builder.c(1500L, unit);
        builder.x = c_2.b(1500L, unit);
        client = new g0_2(builder);
    }
}
