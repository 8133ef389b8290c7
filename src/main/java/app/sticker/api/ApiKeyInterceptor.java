/*
 * OkHttp interceptor that appends the stored key as an api_key query parameter to each request it
 * sees, then passes the rebuilt request down the chain. Only the url changes: the method, headers,
 * body and tags of the original request carry over.
 */
package app.sticker.api;

import java.io.IOException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.editor4.EffectUtils;

import kotlin.collections.MapsKt;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.internal.Util;

import sequences.MapFactory;


public final class ApiKeyInterceptor implements Interceptor {
    public final String apiKey;

    // Rebuilds the request with the api_key query parameter added to its url.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        // addQueryParameter appends rather than replaces, so a url that already has api_key ends
        // up with two.
        urlBuilder.addQueryParameter("api_key", this.apiKey);
        HttpUrl url = urlBuilder.build();
        new LinkedHashMap<>();
        String method = request.method();
        RequestBody body = request.body();
        Map tags;
        // Tags are copied into a mutable map only when the request has any; otherwise a fresh
        // empty map is used.
        if (request.getTags$okhttp().isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapFactory.toMutableMap(request.getTags$okhttp());
        }
        Headers headers = request.headers().newBuilder().build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // Empty tags become the shared empty map. Non-empty tags get an unmodifiable copy, so
        // later changes to the working map cannot reach the new request.
        if (tags.isEmpty()) {
            immutableTags = MapsKt.emptyMap();
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            EffectUtils.checkExpressionValueIsNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // proceed hands the rebuilt request to the next interceptor or the network and returns
        // that response unchanged.
        return chain.proceed(new Request(url, method, headers, body, immutableTags));
    }

    public ApiKeyInterceptor(String apiKey) {
        EffectUtils.checkParameterIsNotNull(apiKey, "apiKey");
        this.apiKey = apiKey;
    }
}
