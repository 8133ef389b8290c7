package reporting;

import android.util.Log;

import org.json.JSONException;

import app.export2.MasksExportRequest;

/**
 * Hands the mask events of the camera and the editor, and the masks of an export, to the
 * analytics sink.
 */
public final class MaskListener {
    public final ResourceCache sink;

    public MaskListener(ResourceCache sink) {
        this.sink = sink;
    }

    /** An event without an id is not reported. */
    public final void onEvent(MaskEvent event) {
        if (event.eventId == null) {
            return;
        }
        try {
            sink.report(event.eventId, event.toJson());
        } catch (JSONException e) {
            Log.w("MaskListener", "Cannot report " + event.eventId, e);
        }
    }

    public final void onExportStarted(MasksExportRequest request) {
        try {
            sink.report(request.getRequestName(), request.toJson());
        } catch (JSONException e) {
            Log.w("MaskListener", "Cannot report " + request.getRequestName(), e);
        }
    }
}
