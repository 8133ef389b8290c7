/*
 * Wraps a visual effect drawable with start and end times for the timeline. The width and height
 * of each Dimensions bundle, along with the totals, index, enabled flag and v2Uuid, go to
 * TimedEffect. Equality and hashing cover the time bundles, index, uri, name, enabled flag and
 * drawable, but not the totals or v2Uuid. Copies come from withTimes, copy and createCopy, which
 * all keep the uri, name, enabled flag and v2Uuid.
 */
package app.effects4

import android.net.Uri
import android.os.ParcelUuid
import app.camera2.Dimensions
import com.fenriro.sdk.core.effects.EffectDrawable
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import java.util.UUID
import player.Copyable

/**
 * The defaults span the whole timeline: start at Dimensions(0, 0) and 0, and end at Int.MAX_VALUE
 * for both bundle parts and the total. Each instance gets a random v2Uuid unless one is passed.
 */
class VisualTimedEffect(
    effectDrawable : VisualEffectDrawable,
    val startTimeBundle: Dimensions = Dimensions(0, 0),
    startTotal: Int = 0,
    val endTimeBundle: Dimensions = Dimensions(Int.MAX_VALUE, Int.MAX_VALUE),
    endTotal: Int = Int.MAX_VALUE,
    val index: Int = 1,
    val uri : Uri = Uri.EMPTY,
    val name: String = "",
    val enabled: Boolean = true,
    val v2Uuid: ParcelUuid = ParcelUuid(UUID.randomUUID())
) :
    TimedEffect(
        effectDrawable,
        startTimeBundle.width, startTimeBundle.height, startTotal,
        endTimeBundle.width, endTimeBundle.height, endTotal,
        index, enabled, v2Uuid
    ),
    Copyable {

    /**
     * The Java form of a call that leaves out the parameters whose bits are set in [defaults]
     * (bit 1 startTimeBundle to bit 9 v2Uuid, as in the parameter list); enabled is not passed
     * and stays true (EffectAnimationListener, TimelineUtils).
     */
    constructor(
        effectDrawable: VisualEffectDrawable,
        startTimeBundle: Dimensions?,
        startTotal: Int,
        endTimeBundle: Dimensions?,
        endTotal: Int,
        index: Int,
        uri: Uri?,
        name: String?,
        v2Uuid: ParcelUuid?,
        defaults: Int
    ) : this(
        effectDrawable,
        if (defaults and 2 != 0) Dimensions(0, 0) else startTimeBundle!!,
        if (defaults and 4 != 0) 0 else startTotal,
        if (defaults and 8 != 0) Dimensions(Int.MAX_VALUE, Int.MAX_VALUE) else endTimeBundle!!,
        if (defaults and 16 != 0) Int.MAX_VALUE else endTotal,
        if (defaults and 32 != 0) 1 else index,
        if (defaults and 64 != 0) Uri.EMPTY else uri!!,
        if (defaults and 128 != 0) "" else name!!,
        true,
        if (defaults and 512 != 0) ParcelUuid(UUID.randomUUID()) else v2Uuid!!
    )

    /**
     * Two effects with the same bundles, index, uri, name, flag and drawable are equal even if
     * their totals or v2Uuid differ, since neither is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VisualTimedEffect

        if (startTimeBundle != other.startTimeBundle) return false
        if (endTimeBundle != other.endTimeBundle) return false
        if (index != other.index) return false
        if (uri != other.uri) return false
        if (name != other.name) return false
        if (enabled != other.enabled) return false
        if (drawable != other.drawable) return false

        return true
    }

    /**
     * Hashes the same seven fields as equals, combined with the usual multiply-by-31 step, so
     * equal effects hash alike.
     */
    override fun hashCode(): Int {
        var result = startTimeBundle.hashCode()
        result = 31 * result + endTimeBundle.hashCode()
        result = 31 * result + index
        result = 31 * result + uri.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + drawable.hashCode()
        return result
    }

    /**
     * Builds a new effect with the given times, then passes the same values to updateStart and
     * updateEnd on it; the receiver is not changed. The cast throws ClassCastException if drawable
     * is not a VisualEffectDrawable.
     */
    fun withTimes(
        startTotal: Int,
        startTimeBundle: Dimensions,
        endTotal: Int,
        endTimeBundle: Dimensions
    ): VisualTimedEffect {
        val result = VisualTimedEffect(
            drawable as VisualEffectDrawable,
            startTimeBundle, startTotal, endTimeBundle, endTotal,
            index, uri, name, enabled, v2Uuid
        )
        result.updateStart(startTimeBundle, startTotal)
        result.updateEnd(endTimeBundle, endTotal)
        return result
    }


    /**
     * A copy with new times and timeline index (the timeline drag moves an effect with it): the
     * segments are the window/time positions, the offsets the totals in milliseconds. The
     * drawable, uri, name, enabled flag and v2Uuid are kept.
     */
    fun copy(
        startSegment: Dimensions = Dimensions(startWindow, startTime),
        startOffsetMs: Int = startTotal,
        endSegment: Dimensions = Dimensions(endWindow, endTime),
        endOffsetMs: Int = endTotal,
        timelineIndex: Int = index
    ): VisualTimedEffect = VisualTimedEffect(
        drawable as VisualEffectDrawable,
        startSegment, startOffsetMs, endSegment, endOffsetMs,
        timelineIndex, uri, name, enabled, v2Uuid
    )

    /**
     * Copies the drawable when it is Copyable and its copy is a VisualEffectDrawable, and
     * otherwise shares the same drawable instance. The times come from the current window, time
     * and total values.
     */
    override fun createCopy(): VisualTimedEffect {
        val candidate = if (drawable is Copyable) {
            (drawable.createCopy() as? VisualEffectDrawable) ?: (drawable as VisualEffectDrawable)
        } else{
            drawable as VisualEffectDrawable
        }
        val name = name
        val uri = uri
        // The bundles are rebuilt from startWindow/startTime and endWindow/endTime rather than
        // reusing the stored startTimeBundle and endTimeBundle.
        val startBundle = Dimensions(startWindow, startTime)
        val startTotal = startTotal
        val endBundle = Dimensions(endWindow, endTime)
        val endTotal = endTotal
        val uuid = v2Uuid
        val enabled = enabled
        val index = index
        return VisualTimedEffect(candidate, startBundle, startTotal,
            endBundle, endTotal, index, uri, name, enabled, uuid)
    }

    override fun toString(): String {
        return "VisualTimedEffect[${super.toString()}]"
    }
}
