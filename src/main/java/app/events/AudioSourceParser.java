package app.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics request: its name and its JSON body (MasksExportRequest, reported by
 * reporting.MaskListener.onExportStarted).
 */
public abstract class AudioSourceParser {
    public abstract String getRequestName();

    public abstract JSONObject toJson() throws JSONException;
}
