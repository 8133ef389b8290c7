package visualeffects

import com.fenriro.sdk.core.effects.EffectProvider

/** A provider whose effects are marked on the timeline in one colour. */
interface ColoredEffectProvider : EffectProvider<Any?> {
    val colorRes: Int
}
