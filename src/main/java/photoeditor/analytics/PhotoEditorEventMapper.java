/*
 * Turns the two photo editor events into parameter maps. ExportFinished becomes an export_success
 * entry merged with the SDK info map, PhotoEditorOpened becomes the SDK info map alone, and any
 * other event yields an empty map. A null event fails the parameter check before any branch runs.
 */
package photoeditor.analytics;

import media.AudioSourceParser;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import sequences.MapFactory;

import app.editor4.EffectUtils;

import reporting.AnalyticsEvent;
import reporting.EventConverter;

import maps.MusicEffectFlows;

public final class PhotoEditorEventMapper implements EventConverter {

    @Override
    public Map convert(AnalyticsEvent event) {
        Map jsonEvent;
        EffectUtils.checkParameterNotNull(event, "event");
        if (event instanceof ExportFinished) {
            boolean stats = ((ExportFinished) event).exportSuccess;
            Pair exportSuccessPair = new Pair("export_success", stats);
            jsonEvent = MapFactory.merge(MusicEffectFlows.mapOf(exportSuccessPair), AudioSourceParser.buildPhotoEditorSdkInfo());
        } else {
            if (!(event instanceof PhotoEditorOpened)) {
                return MapsKt.emptyMap();
            }
            jsonEvent = AudioSourceParser.buildPhotoEditorSdkInfo();
        }
        return jsonEvent;
    }
}
