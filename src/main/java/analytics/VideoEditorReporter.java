/*
 * Forwards editor analytics events to the license session: each event is mapped to a name, turned
 * into JSON by the injected EventConverter and sent with the current license's analytics flag.
 * Events without a name are logged as a warning and dropped before any conversion.
 */
package analytics;

import android.util.Log;

import app.license.AnalyticsTransport;
import app.license.LicenseSession;

import editor.analytics.ExportFinished;
import editor.analytics.VideoEditorOpened;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import reporting.AnalyticsEvent;
import reporting.AnalyticsReporter;
import reporting.EventConverter;

public final class VideoEditorReporter implements AnalyticsReporter {

    public final AnalyticsTransport transport;
    public final EventConverter eventConverter;

    public VideoEditorReporter(EventConverter eventConverter){
        transport = LicenseSession.instance;
        this.eventConverter = eventConverter;
    }

    @Override
    public void report(@NotNull AnalyticsEvent event) {
        String eventName = getEventName(event);
        // Only export-finished and editor-opened events get a name, so every other event type ends
        // here.
        if (eventName == null || eventName.length() == 0) {
            Log.w("VideoEditorReporter", "Cannot report event = " + eventName, null);
            return;
        }
        Log.d("VideoEditorReporter", "Report event = " + event);
        // The transport is cast to LicenseSession when sending, which holds only because the
        // constructor always assigns LicenseSession.instance. The license's collectVEAnalytics
        // flag is passed along unchanged.
        JSONObject data = new JSONObject(eventConverter.convert(event));
        ((LicenseSession) transport).sendEvent(eventName, data.toString(), LicenseSession.getLicense().collectVEAnalytics);
    }

    /**
     * Maps the two known event types to "export" and "present" by type check; anything else yields
     * null.
     */
    private String getEventName(AnalyticsEvent event){
        if (event instanceof ExportFinished) {
            return "export";
        } else if (event instanceof VideoEditorOpened) {
            return "present";
        } else {
            return null;
        }
    }
}
