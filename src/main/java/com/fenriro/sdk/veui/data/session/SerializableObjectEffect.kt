/*
 * Abstract base for effects positioned by coordinates, carrying identity, timing, track index and
 * creation time; concrete subclasses must supply the Parcelable implementation.
 */
package com.fenriro.sdk.veui.data.session

import android.os.ParcelUuid
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams

@Keep
abstract class SerializableObjectEffect(
    open val uuid: ParcelUuid,
    open val coordinatesParams: ObjectEffectCoordinatesParams,
    override val startOnTimelineMs: Long,
    override val effectDurationMs: Long,
    open val timelineIndex: Int,
    open val creationTimestampMs: Long,
) : SerializableEffect, Parcelable
