package com.fenriro.sdk.effects.ve.speed

import android.content.Context
import com.fenriro.sdk.core.effects.SpeedEffectDrawable
import com.fenriro.sdk.ve.demo.R
import effects.EffectItem
import effects.VideoEffect

/**
 * Offers one speed effect of the registry. Name, icon and colour are the resources named after the
 * effect identifier ("speed_effect_<id>", "ic_speed_effect_<id>", "speed_effect_color_<id>"), or
 * the generic effect ones where the app has none.
 */
internal class SpeedEffectProvider(
    private val context: Context,
    private val effect: VideoEffect
) : EffectItem {

    override fun getClazz(): Class<*> = effect.clazz

    override fun getId(): String = effect.resourceIdentifier

    override fun getNameRes(): Int = findResource("speed_effect_$id", "string") ?: R.string.editor_effect_empty_name

    override fun getIconRes(): Int = findResource("ic_speed_effect_$id", "drawable") ?: R.drawable.ic_effect

    override fun getColorRes(): Int = findResource("speed_effect_color_$id", "color") ?: R.color.effect_default_color

    /**
     * A new drawable each call, so every use on the timeline has its own uuid.
     */
    override fun provide(): SpeedEffectDrawable = effect.clazz.getDeclaredConstructor().newInstance() as SpeedEffectDrawable

    private fun findResource(name: String, type: String): Int? =
        context.resources.getIdentifier(name, type, context.packageName).takeIf { it != 0 }
}
