package app.json.converter;

import androidx.fragment.app.z_2;

import dj.i_2;
import dj.j_2;

import jf.l_2;
import jf.p_2;

import http.headers.p0_2;

import zj.k_2;

public final class JsonResponseBodyConverter implements k_2 {

    /**
     * These three bytes are checked at the start of every response body.
     */
    public static final j_2 utf8Bom =  yi.j_2.d("EFBBBF");

    public final l_2 adapter;

    public JsonResponseBodyConverter(l_2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object B(Object obj) {
        var responseBody = (p0_2)obj;
        Object result;
        i_2 source = responseBody.M();
        try {
            // Skips a leading UTF-8 byte order mark.
            if (source.W(utf8Bom)) {
                // Skips exactly the mark's length, which is 3 bytes here, so the reader starts at
                // the first JSON token.
                source.b(utf8Bom.y.length);
            }
            p_2 reader = new p_2(source);
            result = adapter.b(reader);
            // 10 marks the end of the JSON document.
            if (reader.i0() != 10) {
                // Trailing data after the value makes the conversion fail instead of being
                // ignored.
                throw new z_2("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on success and on every failure, including the not-fully-consumed
            // error.
            responseBody.close();
        }
        return result;
    }
}
