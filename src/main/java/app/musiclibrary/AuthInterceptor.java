/*
 * Rebuilds each outgoing OkHttp request with the same URL, method, body and tags plus one extra
 * header whose name and value come from MusicLibraryConfig, then passes the rebuilt request down
 * the chain.
 */
package app.musiclibrary;

import java.io.IOException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;


import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;


/**
 * Copies each request and adds the configured auth header before passing it on.
 */
public final class AuthInterceptor implements Interceptor {

    public final MusicLibraryConfig config;

    public AuthInterceptor(MusicLibraryConfig musicLibraryConfig) {
        this.config = musicLibraryConfig;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied so the new request never shares the original request's tag map.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapsKt.toMap(request.getTags$okhttp());
        }
        Headers.Builder headersBuilder = request.headers().newBuilder();

        String name = config.authHeaderName;
        String value = config.authHeaderValue;
        // add appends rather than replaces, so an existing header of the same name stays and this
        // value is sent alongside it.
        headersBuilder.add(name, value);

        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        Headers headers = headersBuilder.build();
        Map immutableTags;
        // Empty tags become an empty map; otherwise an unmodifiable copy keeps their insertion
        // order.
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }
}
