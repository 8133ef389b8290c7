package com.fenriro.sdk.effects.ve.transitions

import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import java.util.UUID

/**
 * This class provides base implementation of [VisualEffectDrawable] for video editor effects.
 * */
internal abstract class BaseTransitionEffectDrawable(val durationSec: Float) :
    VisualEffectDrawable {

    /**
     * A fresh id is drawn for each instance, so two drawables with equal durations still differ by
     * uuid.
     */
    override val uuid: UUID = UUID.randomUUID()

    /**
     * Keyed by class name only, so instances with different durations share one cache key.
     */
    override val cacheKey: String
        get() = javaClass.name

    override val type: Int
        get() = 8

    // Transitions supply no extra render params
    override val renderParamsProvider: RenderParamsProvider
        get() = RenderParamsProvider { null }
}
