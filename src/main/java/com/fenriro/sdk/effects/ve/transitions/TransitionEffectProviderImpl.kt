/*
 * Adapts one VideoEffect into a transition entry: thumbnail, icon and title resource ids are
 * resolved by name from the effect's resource identifier once, at construction, and provide()
 * builds a fresh drawable by reflection using the stored duration.
 */
package com.fenriro.sdk.effects.ve.transitions

import android.content.Context
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.ve.demo.R
import effects.VideoEffect
import util.AudioSourceParser

/**
 * This is a class to provide data for rendering transitions.
 * [context] - context used to resolve resources
 * [effect] - transition effect object
 * */
internal class TransitionEffectProviderImpl(
    context: Context,
    private val duration: Float,
    private val effect: VideoEffect
) : TransitionEffectProvider {

    override val clazz = effect.clazz as Class<EffectDrawable>

    /**
     * Each lookup builds a name from a prefix plus the identifier, so identifier abc looks up
     * drawable ic_transition_thumb_abc; a null result falls back to a generic resource.
     */
    override val thumbRes = AudioSourceParser.findResourceId(
        context,
        "ic_transition_thumb_${effect.resourceIdentifier}",
        "drawable"
    ) ?: R.drawable.ic_effect

    override val iconRes = AudioSourceParser.findResourceId(
        context,
        "ic_transition_${effect.resourceIdentifier}",
        "drawable"
    ) ?: R.drawable.ic_effect

    override val titleRes = AudioSourceParser.findResourceId(
        context,
        "transition_effect_${effect.resourceIdentifier}",
        "string"
    ) ?: R.string.editor_effect_empty_name

    override val id = effect.resourceIdentifier

    /**
     * Takes the first constructor; every Float parameter receives duration and any other parameter
     * type throws IllegalArgumentException.
     */
    override fun provide(): EffectDrawable = effect.clazz.constructors.first().run {
        val args = parameterTypes.map {
            when (it) {
                Float::class.java -> {
                    duration
                }
                else -> {
                    throw IllegalArgumentException("Not supported constructor!")
                }
            }
        }.toTypedArray()
        newInstance(*args) as EffectDrawable
    }
}
