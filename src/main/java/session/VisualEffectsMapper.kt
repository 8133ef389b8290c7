package session

import app.camera2.Dimensions
import app.effects4.VisualTimedEffect
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import timeline.EffectProviders

/**
 * The saved visual effects and transitions (types 1 and 8) as timed effects: each is made again
 * by the provider whose drawable has the saved class name, over the saved time (ms of the whole
 * timeline; the first source's window). Other types and unmatched names are left out.
 */
object VisualEffectsMapper {

    @JvmStatic
    fun map(visuals: List<*>, providers: EffectProviders): List<VisualTimedEffect> =
        visuals.filterIsInstance<SerializableTimedEffect>().mapNotNull { effect ->
            val candidates = when (effect.type) {
                1 -> providers.visualProviders
                8 -> providers.transitionProviders
                else -> emptyList()
            }
            val provider = candidates.firstOrNull { it.provide()?.javaClass?.simpleName == effect.drawableClassName }
            val drawable = provider?.provide() as? VisualEffectDrawable
            if (drawable == null) {
                null
            } else {
                val startMs = effect.startOnTimelineMs.toInt()
                val endMs = (effect.startOnTimelineMs + effect.effectDurationMs).toInt()
                VisualTimedEffect(drawable, Dimensions(0, startMs), startMs, Dimensions(0, endMs), endMs)
            }
        }
}
