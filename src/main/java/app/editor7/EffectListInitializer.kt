package app.editor7

import android.content.Context
import android.net.Uri
import app.editor4.EffectUtils
import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider
import effects.EffectItem

/**
 * Builds the V2 editor's effect lists once (EffectsManager's lazy lists) from the effects the DI
 * gives it (EditorEffects): kind 0 the transitions (type 2007), any other kind the FX visual
 * effects (type 2001, the VISUAL menu's type), each with its title, icon and provider.
 */
class EffectListInitializer(
    private val manager: EffectsManager,
    private val kind: Int,
) : () -> List<Effect> {

    override fun invoke(): List<Effect> {
        val context: Context = manager.context
        val source = manager.effectsSource
        return if (kind == 0) {
            (source.transitionEffects as List<*>).filterIsInstance<TransitionEffectProvider>()
                .map { EffectUtils.toEffect(it, context) }
        } else {
            (source.visualEffects as List<*>).filterIsInstance<EffectItem>().map { item ->
                Effect(
                    context.getString(item.nameRes),
                    2001,
                    effectUri = Uri.parse("${item.clazz.simpleName}/${item.id}"),
                    // The V2 editor tells a visual effect by this uri (CheckedEffectMapper), and effects without
                    // their own icon share the fallback one: the effect's id keeps the uri its own.
                    previewUri = Uri.parse("android.resource://${context.packageName}/${item.iconRes}?effect=${item.id}"),
                    provider = item,
                    colorRes = item.colorRes,
                    iconRes = item.iconRes,
                )
            }
        }
    }
}
