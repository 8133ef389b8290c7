/*
 * Holds in one immutable value every setting for a music track placed on a timeline. It keeps the
 * track's source offset (startOnSourceMs) separate from its timeline position, and exposes
 * timeline start and duration through SerializableEffectParams.
 */
package com.fenriro.sdk.veui.domain

import android.net.Uri
import android.os.ParcelUuid
import androidx.annotation.Keep
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType

/**
 * Only sourceArtist has a default, so it alone may be omitted. Data class equality and copy cover
 * every field, uuid included.
 */
@Keep
data class SerializableMusicEffectParams(
    val uuid: ParcelUuid,
    val sourceUri: Uri,
    val playUri: Uri,
    val equalizerEffectFilter: String?,
    override val effectDurationMs: Long,
    val startOnSourceMs: Long,
    override val startOnTimelineMs: Long,
    val volume: Float,
    val timelineIndex: Int,
    val sourceTitle: String,
    val sourceDurationMs: Long,
    val type: MusicEffectType,
    val normalSpeedEffectDurationMs: Long,
    val initialUri: Uri,
    val sourceArtist: String? = null,
    val fadeEffect: FadeEffect,
    val coverUrl: String,
    val sourceTrackUrl: String,
    val subtitle: String
) : SerializableEffectParams
