package timeline

import com.fenriro.sdk.core.effects.EffectProvider

/** The effects the V1 editor offers, by kind: visual, time (speed) and transitions. */
class EffectProviders(
    val visualProviders: List<EffectProvider<*>>,
    val timeProviders: List<EffectProvider<*>>,
    val transitionProviders: List<EffectProvider<*>>
) {
    /** The visual effects under the session restore's name. */
    val fxProviders: List<EffectProvider<*>> get() = visualProviders
}
