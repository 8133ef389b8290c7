package com.fenriro.sdk.effects.ve.equalizer

import android.content.Context
import com.fenriro.sdk.core.effects.EqualizerEffect
import com.fenriro.sdk.ve.demo.R
import effects.EffectItem
import effects.VideoEffect

/**
 * Offers one equalizer of the registry. Name, icon and colour are the resources named after the
 * effect identifier ("equalizer_effect_<id>", "ic_equalizer_effect_<id>",
 * "equalizer_effect_color_<id>"), or the generic effect ones where the app has none.
 */
internal class EqualizerEffectProvider(
    private val context: Context,
    private val effect: VideoEffect
) : EffectItem {

    override fun getClazz(): Class<*> = effect.clazz

    override fun getId(): String = effect.resourceIdentifier

    override fun getNameRes(): Int = findResource("equalizer_effect_$id", "string") ?: R.string.editor_effect_empty_name

    override fun getIconRes(): Int = findResource("ic_equalizer_effect_$id", "drawable") ?: R.drawable.ic_effect

    override fun getColorRes(): Int = findResource("equalizer_effect_color_$id", "color") ?: R.color.effect_default_color

    /**
     * A new equalizer each call, made by the class's no-argument constructor.
     */
    override fun provide(): EqualizerEffect = effect.clazz.getDeclaredConstructor().newInstance() as EqualizerEffect

    private fun findResource(name: String, type: String): Int? =
        context.resources.getIdentifier(name, type, context.packageName).takeIf { it != 0 }
}
