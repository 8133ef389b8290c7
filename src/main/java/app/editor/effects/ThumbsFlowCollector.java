/*
 * Collects thumbnail maps from a coroutine flow and hands each one to the timeline view of the
 * bound layout. Every index takes the same path, and each emit returns Unit at once without
 * suspending.
 */
package app.editor.effects;

import app.editor.binding.PlaybackEditorBinding;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.Map;

public final class ThumbsFlowCollector implements FlowCollector {
    public final int index;
    public final PlaybackEditorBinding binding;

    public ThumbsFlowCollector(PlaybackEditorBinding binding, int index) {
        this.index = index;
        this.binding = binding;
    }

    public final Object applyThumbs(Map map) {
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        PlaybackEditorBinding binding3 = this.binding;
        switch (index) {
            case 0:
                // The map goes to setThumbs unchanged; an emission that is not a Map has already
                // failed the cast in emit.
                binding3.timelineValdeVioVideoTimelineView.setThumbs(map);
                return unit;
            case 1:
                binding3.timelineValdeVioVideoTimelineView.setThumbs(map);
                return unit;
            default:
                binding3.timelineValdeVioVideoTimelineView.setThumbs(map);
                return unit;
        }
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                applyThumbs((Map) obj);
                return unit;
            case 1:
                applyThumbs((Map) obj);
                return unit;
            default:
                applyThumbs((Map) obj);
                return unit;
        }
    }
}
