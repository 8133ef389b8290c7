package app.zalvaza;

import androidx.appcompat.widget.v_2;

import app.license.LicenseSession;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import http.headers.Headers;
import http.headers.HttpUrl;
import http.headers.Interceptor;
import http.headers.RequestBody;
import http.headers.Response;
import http.headers.w_2;

import ui.f_2;

/**
 * Adds the license session token as an "x-authorization" header to every outgoing request.
 */
public final class AuthInterceptor implements Interceptor {
    // Rebuilds the request with the authorization header added and passes it on
    @Override
    public final Response intercept(f_2 chain) {
        v_2 request = chain.f;
        new LinkedHashMap<>();
        HttpUrl url = (HttpUrl) request.c;
        String method = (String) request.d;
        RequestBody body = (RequestBody) request.f;
        Map tags;
        if (((Map) request.g).isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = ki.n_2.H0((Map) request.g);
        }

        w_2 headersBuilder = ((Headers) request.e).i();

        // The token is read on each request, so a changed token applies to the next call without
        // rebuilding the client.
        headersBuilder.a("x-authorization", LicenseSession.getToken());

        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.d();
        byte[] emptyBytes = qi.c_2.a;
        Map immutableTags;
        // Tags are copied into an unmodifiable map, so the new request cannot be changed through
        // the old map. An empty map uses a shared constant.
        if (tags.isEmpty()) {
            immutableTags = nf.s_2.w;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        return chain.b(new v_2(url, method, headers, body, immutableTags));
    }
}
