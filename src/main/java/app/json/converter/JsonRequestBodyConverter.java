package app.json.converter;

import dj.g_2;

import jf.l_2;
import jf.q_2;

import kotlinx.coroutines.a0_2;

import app.editor4.p0_2;

import http.headers.b0_2;
import http.headers.j0_2;

import zj.k_2;

public final class JsonRequestBodyConverter implements k_2 {
    /**
     * Every request body this converter builds carries this JSON media type with UTF-8 charset.
     */
    public static final b0_2 mediaType =
            a0_2.D("application/json; charset=UTF-8");

    public final l_2 adapter;

    public JsonRequestBodyConverter(l_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object B(Object obj) {
        g_2 buffer = new g_2();
        q_2 writer = new q_2(buffer);
        // The adapter serialises obj into the buffer through the writer, and the buffer's content
        // then becomes the body.
        adapter.e(writer, obj);
        var content = buffer.n0();
        p0_2.x(content, "content");
        var requestBody = new j0_2(content, mediaType, 1);
        return requestBody;
    }
}
