package stickers;

import android.net.Uri;
import android.os.ParcelUuid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

import app.editor4.EditorUtils;
import session.StickerObjectEffect;

/**
 * The JSON of the session's sticker (GIF) effects, the "gifOnVideo" array: the same layout as the
 * text effects' (EditorUtils.textEffectToJson) with the sticker's uri, title and hi-res url.
 */
public final class StickerEffectUtils {
    private StickerEffectUtils() {
    }

    public static JSONObject stickerEffectToJson(StickerObjectEffect effect) {
        try {
            return new JSONObject()
                    .put("uuid", effect.uuid.getUuid().toString())
                    .put("coordinates", EditorUtils.coordinatesToJson(effect.coordinatesParams))
                    .put("start_time", effect.startOnTimelineMs)
                    .put("duration", effect.effectDurationMs)
                    .put("timelineIndex", effect.timelineIndex)
                    .put("creation_time", effect.creationTimestampMs)
                    .put("uri", effect.uri.toString())
                    .put("title", effect.title)
                    .put("hi_res_url", effect.hiResUrl)
                    .put("is_hi_res", effect.isHiRes);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sticker effects of a "gifOnVideo" array; an element that can't be read is left out. */
    public static ArrayList<StickerObjectEffect> stickerEffectsFromJson(JSONArray array) {
        ArrayList<StickerObjectEffect> result = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                result.add(new StickerObjectEffect(
                        json.getInt("timelineIndex"),
                        json.getLong("start_time"),
                        json.getLong("duration"),
                        json.getLong("creation_time"),
                        Uri.parse(json.getString("uri")),
                        new ParcelUuid(UUID.fromString(json.getString("uuid"))),
                        EditorUtils.coordinatesFromJson(json.getJSONObject("coordinates")),
                        json.optString("title", ""),
                        json.isNull("hi_res_url") ? null : json.optString("hi_res_url", null),
                        json.optBoolean("is_hi_res", false)));
            } catch (JSONException | IllegalArgumentException e) {
                // left out: a damaged element does not drop the whole session
            }
        }
        return result;
    }
}
