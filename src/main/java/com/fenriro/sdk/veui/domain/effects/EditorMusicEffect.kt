/*
 * Describes one music clip placed on an editor timeline, meeting both the MusicTrack and
 * TimelineEffect contracts with a single immutable data class. Timing is kept in milliseconds on
 * three axes: the effect's duration, its offset into the source, and its position on the timeline.
 * The secondary constructor lets Java-style callers choose defaults with a bit mask, then forwards
 * every value to the primary constructor.
 */
package com.fenriro.sdk.veui.domain.effects

import android.net.Uri
import android.os.ParcelUuid
import androidx.annotation.Keep
import app.media.SoundRawData
import app.effects4.TimelineEffect
import music.track.MusicTrack
import com.fenriro.sdk.core.effects.EqualizerEffect
import com.fenriro.sdk.core.effects.FadeEffect

/**
 * initialUri defaults to sourceUri, and copy(sourceUri = other) keeps the earlier value in
 * initialUri. In the mask constructor, mask = (1 shl 5) or (1 shl 17), which is 131104, forces
 * attachToTimeline to true and initialUri to sourceUri, whatever was passed for them.
 */
@Keep
data class EditorMusicEffect(
    override val uuid: ParcelUuid,
    override val sourceUri: Uri,
    override val effectDurationMs: Long,
    override val startOnSourceMs: Long,
    override val startOnTimelineMs: Long,
    override val attachToTimeline: Boolean = true,
    override val volume: Float,
    override val timelineIndex: Int,
    override val playUri: Uri,
    override val normalSpeedEffectDurationMs: Long,
    val equalizerEffect: EqualizerEffect?,
    override val fadeEffect: FadeEffect,
    val sourceTitle: String,
    val sourceDurationMs: Long,
    val waveData: SoundRawData?,
    val type: MusicEffectType,
    val sourceArtist: String? = null,
    val initialUri: Uri = sourceUri,
    val coverUrl: String = "",
    val sourceTrackUrl: String = "",
    val subtitle: String = ""
) : MusicTrack, TimelineEffect {

    /**
     * Derived from uuid rather than stored separately, so the two ids can never differ on any
     * instance.
     */
    override val stableUuid: ParcelUuid
        get() = uuid

    /**
     * The Java callers' form of the defaults: each bit of [mask] set takes that parameter's default (bit 5
     * attachToTimeline, 16 sourceArtist, 17 initialUri, 18 coverUrl, 19 sourceTrackUrl, 20 subtitle); [marker] is
     * unused.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        uuid: ParcelUuid, sourceUri: Uri, effectDurationMs: Long, startOnSourceMs: Long, startOnTimelineMs: Long,
        attachToTimeline: Boolean, volume: Float, timelineIndex: Int, playUri: Uri, normalSpeedEffectDurationMs: Long,
        equalizerEffect: EqualizerEffect?, fadeEffect: FadeEffect, sourceTitle: String, sourceDurationMs: Long,
        waveData: SoundRawData?, type: MusicEffectType, sourceArtist: String?, initialUri: Uri?, coverUrl: String?,
        sourceTrackUrl: String?, subtitle: String?, mask: Int, marker: Any?
    ) : this(
        uuid, sourceUri, effectDurationMs, startOnSourceMs, startOnTimelineMs,
        if (mask and (1 shl 5) != 0) true else attachToTimeline,
        volume, timelineIndex, playUri, normalSpeedEffectDurationMs, equalizerEffect, fadeEffect, sourceTitle,
        sourceDurationMs, waveData, type,
        if (mask and (1 shl 16) != 0) null else sourceArtist,
        if (mask and (1 shl 17) != 0) sourceUri else initialUri!!,
        if (mask and (1 shl 18) != 0) "" else coverUrl!!,
        if (mask and (1 shl 19) != 0) "" else sourceTrackUrl!!,
        if (mask and (1 shl 20) != 0) "" else subtitle!!,
    )
}
