/*
 * Holds a music track placed on a timeline (its source, playback and initial URIs, timing, volume,
 * fade and display text) and flattens it into an Android Parcel. A Parcel stores values by
 * position, not by name. writeToParcel therefore writes the fields in one fixed sequence, and
 * CREATOR.createFromParcel reads them back in exactly that sequence, so the two must always change
 * together. Start and duration are exposed through the SerializableEffect interface.
 */
package com.fenriro.sdk.veui.data.session

import android.net.Uri
import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType

/**
 * sourceArtist defaults to null only for Kotlin constructor calls; the parcel always writes and
 * reads it explicitly, so the default never applies on restore.
 */
@Keep
internal data class SerializableMusicEffect(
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
) : SerializableEffect, Parcelable {

    /**
     * Adding, dropping or reordering a line here without the matching change in createFromParcel
     * shifts every later read, which corrupts the restored values or makes the read fail.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.uuid, flags)
        out.writeParcelable(this.sourceUri, flags)
        out.writeParcelable(this.playUri, flags)
        // writeString accepts null, so a missing filter round-trips as null; sourceArtist below
        // relies on the same behaviour.
        out.writeString(this.equalizerEffectFilter)
        out.writeLong(this.effectDurationMs)
        out.writeLong(this.startOnSourceMs)
        out.writeLong(this.startOnTimelineMs)
        out.writeFloat(this.volume)
        out.writeInt(this.timelineIndex)
        out.writeString(this.sourceTitle)
        out.writeLong(this.sourceDurationMs)
        // The enum is stored by its constant name and restored with MusicEffectType.valueOf, so
        // renaming a constant makes earlier parcels throw IllegalArgumentException on read.
        out.writeString(this.type.name)
        out.writeLong(this.normalSpeedEffectDurationMs)
        out.writeParcelable(this.initialUri, flags)
        out.writeString(this.sourceArtist)
        // writeParcelable also records the concrete class name, which the reader resolves with
        // FadeEffect's class loader.
        out.writeParcelable(this.fadeEffect, flags)
        out.writeString(this.coverUrl)
        out.writeString(this.sourceTrackUrl)
        out.writeString(this.subtitle)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0


    // for parcelable
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerializableMusicEffect> =
            object : Parcelable.Creator<SerializableMusicEffect> {
                // reads the fields in the order writeToParcel writes them
                override fun createFromParcel(source: Parcel): SerializableMusicEffect = SerializableMusicEffect(
                    uuid = source.readParcelable<ParcelUuid>(ParcelUuid::class.java.classLoader)!!,
                    sourceUri = source.readParcelable<Uri>(Uri::class.java.classLoader)!!,
                    playUri = source.readParcelable<Uri>(Uri::class.java.classLoader)!!,
                    equalizerEffectFilter = source.readString(),
                    effectDurationMs = source.readLong(),
                    startOnSourceMs = source.readLong(),
                    startOnTimelineMs = source.readLong(),
                    volume = source.readFloat(),
                    timelineIndex = source.readInt(),
                    sourceTitle = source.readString()!!,
                    sourceDurationMs = source.readLong(),
                    type = MusicEffectType.valueOf(source.readString()!!),
                    normalSpeedEffectDurationMs = source.readLong(),
                    initialUri = source.readParcelable<Uri>(Uri::class.java.classLoader)!!,
                    sourceArtist = source.readString(),
                    fadeEffect = source.readParcelable<FadeEffect>(FadeEffect::class.java.classLoader)!!,
                    coverUrl = source.readString()!!,
                    sourceTrackUrl = source.readString()!!,
                    subtitle = source.readString()!!
                )

                // Used when the framework unparcels arrays of this type; the slots start as null
                // and are filled in later.
                override fun newArray(size: Int): Array<SerializableMusicEffect?> = arrayOfNulls(size)
            }
    }
}
