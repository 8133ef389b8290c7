package reporting;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A mask analytics event: eventId such as "mask_applied" or "mask_canceled", the mask's name and
 * the feature it was used in ("camera", "editor").
 */
public final class MaskEvent {
    public final String eventId;
    public final String maskName;
    public final String feature;

    public MaskEvent(String eventId, String maskName, String feature) {
        this.eventId = eventId;
        this.maskName = maskName;
        this.feature = feature;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("mask", maskName);
        if (feature != null) {
            json.put("feature", feature);
        }
        return json;
    }
}
