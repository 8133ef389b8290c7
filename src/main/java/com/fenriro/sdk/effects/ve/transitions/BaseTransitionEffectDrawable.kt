package com.fenriro.sdk.effects.ve.transitions

import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import java.util.UUID

/**
 * This class provides base implementation of [VisualEffectDrawable] for video editor effects.
 * */
abstract class BaseTransitionEffectDrawable(val durationSec: Float) :
    VisualEffectDrawable {

    /**
     * A fresh id is drawn for each instance, so two drawables with equal durations still differ by
     * uuid.
     */
    private val uuid: UUID = UUID.randomUUID()

    override fun getUuid(): UUID = uuid

    /**
     * Keyed by class name only, so instances with different durations share one cache key.
     */
    override fun getCacheKey(): String =
        javaClass.name

    override fun getType(): Int =
        8

    // Transitions supply no extra render params
    override fun getRenderParamsProvider(): RenderParamsProvider =
        RenderParamsProvider { null }
}
