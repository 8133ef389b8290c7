package sd;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.editor4.EditorUtils;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;

import player.MediaType;

/**
 * MediaType's companion: tells a file's media type from the extension of its name (case ignored);
 * a name with no known extension is {@link MediaType#UNKNOWN}.
 */
public final class LoadErrorHandler {

    public static MediaType typeOf(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (MediaType type : MediaType.values()) {
            if (type.extensions.contains(extension)) {
                return type;
            }
        }
        return MediaType.UNKNOWN;
    }

    /** An object effect's coordinates as the session's sticker entries save them (EditorUtils' form). */
    public static JSONObject toJson(ObjectEffectCoordinatesParams params) {
        try {
            return EditorUtils.coordinatesToJson(params);
        } catch (JSONException e) {
            // Only a NaN or infinite coordinate is refused.
            throw new IllegalArgumentException(e);
        }
    }

    /** Reads back what {@link #toJson(ObjectEffectCoordinatesParams)} wrote. */
    public static ObjectEffectCoordinatesParams fromJson(JSONObject json) throws JSONException {
        return EditorUtils.coordinatesFromJson(json);
    }
}
