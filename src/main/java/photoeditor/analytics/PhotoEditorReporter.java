/*
 * Sends photo editor analytics by naming each event, logging it, converting it with the given
 * mapper, serialising the map to JSON and passing the result to the license session.
 * ExportFinished is sent as export_pe and PhotoEditorOpened as present_pe. Any other event is only
 * logged as a warning, and nothing is sent.
 */
package photoeditor.analytics;

import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

import app.license.AnalyticsTransport;
import app.license.LicenseSession;

import reporting.AnalyticsEvent;
import reporting.AnalyticsReporter;
import reporting.EventConverter;

import app.editor4.EffectUtils;

public final class PhotoEditorReporter implements AnalyticsReporter {
    public final AnalyticsTransport analytics;
    public final EventConverter eventMapper;

    public PhotoEditorReporter(PhotoEditorEventMapper eventMapper) {
        // The transport is always the shared LicenseSession instance, which report casts back to
        // LicenseSession when sending.
        this.analytics = LicenseSession.instance;
        this.eventMapper = eventMapper;
    }

    @Override
    public void report(AnalyticsEvent event) {
        String eventName;
        String message;

        EffectUtils.checkParameterNotNull(event, "event");

        if (event instanceof ExportFinished) {
            eventName = "export_pe";
        } else {
            eventName = (event instanceof PhotoEditorOpened) ? "present_pe" : null;
        }

        // Only the two named event types reach the sending branch; a new event type needs a name
        // here and a case in the mapper, or it is sent with an empty map.
        if ((eventName == null) || (eventName.length() == 0)) {
            message = "Cannot report event = " + event;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.w(
                    "PhotoEditorReporter",
                    message,
                    null
            );
        } else {
            message = "Report event = " + event;
            EffectUtils.checkParameterNotNull(message, "message");
            Log.d("PhotoEditorReporter", message);
            Map res = eventMapper.convert(event);
            JSONObject json = new JSONObject(res);

            // Whether statistics are collected is read from the current license at each send, not
            // fixed when the reporter is built.
            String jsonToString = json.toString();
            EffectUtils.requireNonNullMsg(jsonToString, "JSONObject(analyticConve\u2026onvert(event)).toString()");
            ((LicenseSession) analytics).sendEvent(
                    eventName,
                    jsonToString,
                    LicenseSession.getLicense().collectStats
            );
        }

    }
}
