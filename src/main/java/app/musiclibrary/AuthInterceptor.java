package app.musiclibrary;

import androidx.appcompat.widget.v_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import sequences.n_2;

import nf.s_2;

import http.headers.a0_2;
import http.headers.l0_2;
import http.headers.n0_2;
import http.headers.w_2;
import http.headers.x_2;
import http.headers.z_2;

import ui.f_2;

/**
 * Copies each request and adds the configured auth header before passing it on.
 */
public final class AuthInterceptor implements a0_2 {

    public final MusicLibraryConfig config;

    /**
     * The config is kept as given and read on every request, so one instance serves all calls.
     */
    public AuthInterceptor(MusicLibraryConfig musicLibraryConfig) {
        this.config = musicLibraryConfig;
    }

    @Override
    public final n0_2 a(f_2 chain) {
        v_2 request = chain.f;
        z_2 url = (z_2) request.c;
        String method = (String) request.d;
        l0_2 body = (l0_2) request.f;
        Map tags;
        if (((Map) request.g).isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = n_2.H0((Map) request.g);
        }
        w_2 headersBuilder = ((x_2) request.e).i();

        String name = config.authHeaderName;
        String value = config.authHeaderValue;
        headersBuilder.a(name, value);

        // The check runs after the headers are prepared, so a request without a URL is rejected
        // before anything is sent.
        if (url == null) {
            throw new IllegalStateException("url == null".toString());
        }
        x_2 headers = headersBuilder.d();
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = s_2.w;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        return chain.b(new v_2(url, method, headers, body, immutableTags));
    }
}
