package music

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect

/** Helpers for the music effects on the music editor's timeline (ZenteTo). */
object MusicEffects {

    /**
     * The copy of a music effect that the timeline tags its view with while the effect is dragged
     * (TimelinePlayerBridge mode 1): [effect] carries the dragged start, length and row, and the rest
     * (volume, fades, equalizer, source range, wave) comes from the same effect (same uuid) in the
     * screen's current [effects], which may have been edited since the view was laid out. An effect
     * that isn't in the list is returned as it is.
     */
    @JvmStatic
    fun duplicate(effect: EditorMusicEffect, effects: List<*>): EditorMusicEffect {
        val current = effects.filterIsInstance<EditorMusicEffect>().firstOrNull { it.uuid == effect.uuid }
            ?: return effect
        return current.copy(
            startOnTimelineMs = effect.startOnTimelineMs,
            effectDurationMs = effect.effectDurationMs,
            timelineIndex = effect.timelineIndex
        )
    }
}
