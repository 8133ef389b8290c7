package drawables

import com.fenriro.sdk.core.effects.EffectDrawable

/** A drawable that renders a text: the timeline colours its marker by that text. */
interface TextEffectDrawable : EffectDrawable {
    val text: CharSequence
}
