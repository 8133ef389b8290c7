/*
 * Base for visual effect drawables. Construction fails unless the current license allows auto-cut
 * or lists this subclass's registry id among its post-processing effects. Each instance gets its
 * own random UUID, and the class name serves as the cache key.
 */
package com.fenriro.sdk.effects.ve.visual

import com.fenriro.sdk.core.effects.RenderParamsProvider
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import app.license.LicenseSession
import effects.EffectRegistry
import java.util.UUID

abstract class BaseVisualEffectDrawable : VisualEffectDrawable {

    private val mUuid = UUID.randomUUID()

    /**
     * The check uses javaClass, so it resolves the concrete subclass's id; require throws
     * IllegalArgumentException when the effect is not available.
     */
    init {
        val effectType = EffectRegistry.getEffectId(javaClass)
        val available =
            if (LicenseSession.getLicense().supportsAutoCut) {
                true
            } else {
                LicenseSession.getLicense().postProcessingEffects.contains(effectType)
            }

        require(available) { "Not available" }
    }

    override fun getUuid(): UUID {
        return mUuid
    }

    override fun getCacheKey(): String {
        return javaClass.name
    }

    override fun getType(): Int {
        return 1
    }

    override fun getRenderParamsProvider(): RenderParamsProvider {
        // Returns a provider whose lambda yields null.
        return RenderParamsProvider { null }
    }
}
