/*
 * Adds the set of camera effects parsed from the session holder to the base export report, and
 * maps the editor-opened event to its entry point. Any other event yields an empty map.
 */
package editor.analytics;

import aspects.CacheConfig;

import parsing.AudioSourceParser;

import java.util.Locale;
import java.util.Map;

import sequences.MapFactory;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import collections.ListUtils;

import session.SessionHolder;

import app.editor4.EffectUtils;

import runtime.MusicEffectFlows;

import reporting.AnalyticsEvent;

public final class CameraEffectsEventMapper extends BaseEventMapper {

    public final SessionHolder cameraEffectsSource;

    public CameraEffectsEventMapper(SessionHolder cameraEffectsSource, CacheConfig editorConfig) {
        super(editorConfig);

        this.cameraEffectsSource = cameraEffectsSource;
    }

    @Override
    public Map convert(AnalyticsEvent event) {
        EffectUtils.checkParameterNotNull(event, "event");
        // Computed for every event, but only the export branch uses it; for other events the base
        // mapper returns an empty map.
        Map baseProps = super.convert(event);
        if (event instanceof editor.analytics.ExportFinished) {
            return MapFactory.plus(MusicEffectFlows.mapOf(new Pair("camera_effects", ListUtils.toSet(AudioSourceParser.parseSources(this.cameraEffectsSource)))), baseProps);
        } else if (event instanceof VideoEditorOpened) {
            // Locale.ROOT keeps the lowercasing independent of the device language, so e.g. a
            // constant named EDITOR always becomes "editor".
            String lowerCase = ((VideoEditorOpened) event).entryPoint.name().toLowerCase(Locale.ROOT);
            EffectUtils.requireNonNullMsg(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            return MapFactory.plus(MusicEffectFlows.mapOf(new Pair("entry_point", lowerCase)), AudioSourceParser.emptyMap());
        } else {
            return MapsKt.emptyMap();
        }
    }
}
