/*
 * Holds a timed effect's drawable class name, timeline placement, name, URI, integer type, extra
 * info and identifier, and converts it to and from an Android Parcel. Because values are stored by
 * position, writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.fenriro.sdk.veui.data.session

import android.os.Parcel
import android.os.ParcelUuid
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class SerializableTimedEffect(
    val drawableClassName: String,
    override val startOnTimelineMs: Long,
    override val effectDurationMs: Long,
    val name: String,
    val uri: String,
    val timelineIndex: Int,
    val type: Int,
    val additionalInfo: String,
    val uuid: ParcelUuid,
) : SerializableEffect, Parcelable {

    /**
     * The uuid is written last, after additionalInfo, and the reader takes it last too; moving it
     * on either side alone breaks the restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.drawableClassName)
        out.writeLong(this.startOnTimelineMs)
        out.writeLong(this.effectDurationMs)
        out.writeString(this.name)
        out.writeString(this.uri)
        out.writeInt(this.timelineIndex)
        out.writeInt(this.type)
        out.writeString(this.additionalInfo)
        out.writeParcelable(this.uuid, flags)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0


    // for parcelable
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SerializableTimedEffect> =
            object : Parcelable.Creator<SerializableTimedEffect> {
                // reads the fields in the order writeToParcel writes them
                override fun createFromParcel(source: Parcel): SerializableTimedEffect = SerializableTimedEffect(
                    drawableClassName = source.readString()!!,
                    startOnTimelineMs = source.readLong(),
                    effectDurationMs = source.readLong(),
                    name = source.readString()!!,
                    uri = source.readString()!!,
                    timelineIndex = source.readInt(),
                    type = source.readInt(),
                    additionalInfo = source.readString()!!,
                    uuid = source.readParcelable<ParcelUuid>(ParcelUuid::class.java.classLoader)!!,
                )

                // Used when the framework unparcels arrays of this type; the slots start as null.
                override fun newArray(size: Int): Array<SerializableTimedEffect?> = arrayOfNulls(size)
            }
    }
}
