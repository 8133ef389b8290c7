/*
 * Subclasses fix the speed through the constructor, and toString prints the subclass name with the
 * speed and uuid.
 */
package com.fenriro.sdk.effects.ve.speed

import com.fenriro.sdk.core.effects.SpeedEffectDrawable
import java.util.UUID

/**
 * A speed effect: type 3, a fresh uuid per instance.
 */
abstract class BaseSpeedEffect(private val speed: Float) : SpeedEffectDrawable {
    /**
     * Drawn once at construction, so getUuid on one instance never changes.
     */
    private val uuid: UUID = UUID.randomUUID()

    override fun getUuid(): UUID = uuid

    override fun getType(): Int = 3

    override fun getSpeed(): Float = speed

    override fun toString() = "${javaClass.simpleName}(speed=$speed, uuid=$uuid)"
}
