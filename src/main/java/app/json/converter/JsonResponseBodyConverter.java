/*
 * Reads an OkHttp response body as JSON through a Moshi adapter. A leading byte order mark is
 * dropped first, and anything left after the decoded value counts as an error. The body is closed
 * whether parsing succeeds or fails.
 */
package app.json.converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

public final class JsonResponseBodyConverter implements Converter {

    /**
     * The three bytes that form the UTF-8 byte order mark, compared against the start of the
     * stream.
     */
    public static final ByteString utf8Bom =  ByteString.decodeHex("EFBBBF");

    public final JsonAdapter adapter;

    public JsonResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        var responseBody = (ResponseBody)obj;
        Object result;
        BufferedSource source = responseBody.source();
        try {
            // Skips a leading UTF-8 byte order mark.
            if (source.rangeEquals(0, utf8Bom)) {
                source.skip(utf8Bom.size());
            }
            JsonReader reader = JsonReader.of(source);
            // fromJson reads one top-level value. For a JSON null it can return null, which
            // convert then returns as is.
            result = adapter.fromJson(reader);
            // END_DOCUMENT marks the end of the JSON document.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                // Input such as two objects in a row fails here instead of silently dropping the
                // second one.
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally frees the response whether the adapter throws, the trailing check
            // throws, or parsing succeeds.
            responseBody.close();
        }
        return result;
    }
}
