package valdevio

import android.os.ParcelUuid

/**
 * What the timeline editor was opened for (its EXTRA_EFFECT_UUID and EXTRA_EFFECT_TYPE arguments):
 * the effect to select first, if any, and the class of the effects it edits.
 */
data class EffectIdentifier(
    val effectUuid: ParcelUuid?,
    val effectClass: Class<*>
) {
    /** The class of the effects edited. */
    val type: Class<*>
        get() = effectClass
}
