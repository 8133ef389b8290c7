/*
 * Adapts a VideoEffect into an EffectItem. At construction it resolves name, icon and color
 * resources from the effect's resource identifier, falling back to defaults when a resource is
 * absent. Calls to provide create the drawable by reflection.
 */
package com.fenriro.sdk.effects.ve.visual

import android.content.Context
import android.content.res.AssetManager
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.ve.demo.R
import effects.EffectItem
import effects.VideoEffect
import util.AudioSourceParser
import collections.ArrayUtils

internal class FxEffectProvider internal constructor(
    private val context: Context,
    private val effect: VideoEffect
) : EffectItem {

    private val clazz: Class<EffectDrawable>
    private val nameRes: Int
    private val iconRes: Int
    private val colorRes: Int
    private val id: String

    override fun getClazz() = clazz
    override fun getNameRes() = nameRes
    override fun getIconRes() = iconRes
    override fun getColorRes() = colorRes
    override fun getId() = id

    init {
        // Unchecked cast, so a class that is not an EffectDrawable fails only later, at
        // newInstance or use.
        this.clazz = effect.clazz as Class<EffectDrawable>
        val effectId = effect.resourceIdentifier
        // Example: with identifier "blur", the lookup searches for string "visual_effect_blur"; a
        // null result uses the empty-name string.
        this.nameRes = AudioSourceParser.findResourceId(context, "visual_effect_$effectId", "string")
            ?: R.string.editor_effect_empty_name
        this.iconRes = AudioSourceParser.findResourceId(context, "ic_visual_effect_$effectId", "drawable")
            ?: R.drawable.ic_effect
        this.colorRes = AudioSourceParser.findResourceId(context, "visual_effect_color_$effectId", "color")
            ?: R.color.effect_default_color
        this.id = effectId
    }

    override fun provide(): EffectDrawable {
        // Uses whichever constructor comes first in the array returned by reflection, so classes
        // with several constructors depend on that order.
        val effectConstructor = ArrayUtils.first(effect.clazz.constructors) as java.lang.reflect.Constructor<*>
        // Each parameter must be an AssetManager, which is filled with context.assets. Any other
        // type throws. A no-argument constructor yields an empty array.
        val params = effectConstructor.parameterTypes.map {
            if (it == AssetManager::class.java) {
                context.assets
            } else {
                throw IllegalArgumentException("Not supported constructor!")
            }
        }.toTypedArray()

        return effectConstructor.newInstance(*params) as EffectDrawable
    }
}
