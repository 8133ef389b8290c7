package audio

import app.effects4.SpeedTimedEffect
import app.timeline2.DurationUtils
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect

/**
 * Audio helpers of the editor's effects repository.
 */
object AudioSourceParser {

    /**
     * [effect] re-timed by the speed effects of [speedStack]: its timeline duration becomes the
     * span that plays its normal-speed duration from its start, sped-up or slowed parts counted at
     * their speed (DurationUtils.sumDurationWithin).
     */
    @JvmStatic
    fun applySpeedStack(effect: EditorMusicEffect, speedStack: Iterable<SpeedTimedEffect>): EditorMusicEffect =
        effect.copy(
            effectDurationMs = DurationUtils.sumDurationWithin(
                speedStack,
                effect.normalSpeedEffectDurationMs,
                effect.startOnTimelineMs
            )
        )
}
