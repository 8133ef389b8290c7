/*
 * Adds the license token as an x-authorization header to each request that passes through.
 * ServiceFactory registers it as an OkHttp network interceptor, after the application
 * interceptors.
 */
package app.zalvaza;

import java.io.IOException;

import app.license.LicenseSession;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;


public final class AuthInterceptor implements Interceptor {
    // Rebuilds the request with the authorization header added and passes it on
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        new LinkedHashMap<>();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied rather than shared and are wrapped as unmodifiable below, so the rebuilt
        // request cannot change the original request's tags.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = kotlin.collections.MapsKt.toMap(request.getTags$okhttp());
        }

        Headers.Builder headersBuilder = request.headers().newBuilder();

        // add appends rather than replaces, so a request that already carries x-authorization goes
        // out with both values.
        headersBuilder.add("x-authorization", LicenseSession.getToken());

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        byte[] emptyBytes = okhttp3.internal.Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        // Only the headers differ from the incoming request; the url, method and body pass through
        // unchanged.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
