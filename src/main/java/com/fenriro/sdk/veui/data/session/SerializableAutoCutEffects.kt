/*
 * Parcelable wrapper around a list of timed effects. Writing puts the list size first and then
 * lets each effect write itself in list order. Rebuilding from a Parcel goes through a
 * ParcelableFactory cast to this type's creator, and @Keep stops shrinkers from removing or
 * renaming the class.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.fenriro.sdk.veui.data.session

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import session.ParcelableFactory

@Keep
data class SerializableAutoCutEffects(
    val effects: List<SerializableTimedEffect> = emptyList()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size goes first so the number of entries that follow is known before they are read;
        // an empty list writes only 0.
        out.writeInt(effects.size)
        effects.forEach { effect ->
            effect.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<SerializableAutoCutEffects> =
            ParcelableFactory(0) as Parcelable.Creator<SerializableAutoCutEffects>
    }
}
