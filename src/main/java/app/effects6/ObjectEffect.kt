/*
 * Base for effects that always attach to the timeline and carry a duration and coordinate
 * parameters.
 */
package app.effects6

import app.effects4.TimelineEffect
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams

abstract class ObjectEffect : TimelineEffect {

    abstract val duration: Long

    final override val attachToTimeline = true

    abstract val coordinatesParams: ObjectEffectCoordinatesParams
    /**
     * Equal only when runtime classes and uuid match; hashCode uses uuid alone to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ObjectEffect

        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
