/*
 * Writes a value as JSON through a Moshi adapter into an in-memory buffer, then wraps the bytes as
 * an OkHttp request body tagged as UTF-8 JSON.
 */
package app.json.converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okio.Buffer;

import app.editor4.p0_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter {
    /**
     * Parsed once and shared by every request body this class builds.
     */
    public static final MediaType mediaType =
            MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter adapter;

    public JsonRequestBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        adapter.toJson(writer, obj);
        // readByteString drains the whole buffer, so the body holds the complete serialized value.
        // Its length is known before sending.
        var content = buffer.readByteString();
        p0_2.x(content, "content");
        var requestBody = RequestBody.create(content, mediaType);
        return requestBody;
    }
}
