package timeline

import app.effects4.TimedEffect
import com.fenriro.sdk.core.effects.EffectDrawable
import java.util.Stack

/**
 * One visit to an effects panel: the playback position it was opened at and the effects of its
 * kind (timed effects of the repository, or drawables), as their drawables.
 */
class EffectsEditingSession(val position: Int, effects: Stack<*>) {
    val drawables: List<EffectDrawable> = effects.map { (it as? TimedEffect)?.drawable ?: it as EffectDrawable }
}
