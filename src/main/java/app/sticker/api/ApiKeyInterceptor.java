package app.sticker.api;

import androidx.appcompat.widget.v_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.editor4.EffectUtils;

import collections.EmptyMap;

import http.headers.Headers;
import http.headers.HttpUrl;
import http.headers.Interceptor;
import http.headers.RequestBody;
import http.headers.Response;
import http.headers.UrlBuilder;

import httputil.Util;

import sequences.MapFactory;

import ui.Chain;

/**
 * Adds the configured key to every request that passes through the chain.
 */
public final class ApiKeyInterceptor implements Interceptor {
    public final String apiKey;

    // Rebuilds the request with the api_key query parameter added to its url.
    @Override
    public final Response intercept(Chain chain) {
        // Only the url changes; the method, body, headers and tags come from the incoming request.
        v_2 request = chain.request;
        UrlBuilder urlBuilder = ((HttpUrl) request.c).newBuilder();
        urlBuilder.addQueryParameter("api_key", this.apiKey);
        HttpUrl url = urlBuilder.build();
        new LinkedHashMap<>();
        String method = (String) request.d;
        RequestBody body = (RequestBody) request.f;
        Map tags;
        // The tags go into a fresh mutable map when there are none, or a mutable map built from
        // them otherwise.
        if (((Map) request.g).isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = MapFactory.toMutableMap((Map) request.g);
        }
        Headers headers = ((Headers) request.e).newBuilder().build();
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        Map immutableTags;
        // Empty tags share one EmptyMap; otherwise the rebuilt request gets an unmodifiable map.
        if (tags.isEmpty()) {
            immutableTags = EmptyMap.INSTANCE;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            EffectUtils.checkExpressionValueIsNotNull(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
        }
        // The rewritten request, not the original, goes on down the chain.
        return chain.proceed(new v_2(url, method, headers, body, immutableTags));
    }

    public ApiKeyInterceptor(String apiKey) {
        EffectUtils.checkParameterIsNotNull(apiKey, "apiKey");
        this.apiKey = apiKey;
    }
}
