/*
 * Common base for object-effect parameters: identity, coordinates, timeline window and creation
 * time.
 */
package com.fenriro.sdk.veui.domain

import android.os.ParcelUuid
import androidx.annotation.Keep

/**
 * Being sealed, its subtypes are fixed at compile time, so a when over them can be exhaustive;
 * open properties let subclasses redeclare them.
 */
@Keep
sealed class SerializableObjectEffectParams(
    open val uuid: ParcelUuid,
    open val coordinatesParams: ObjectEffectCoordinatesParams,
    override val startOnTimelineMs: Long,
    override val effectDurationMs: Long,
    open val timelineIndex: Int,
    open val creationTimestampMs: Long
) : SerializableEffectParams
