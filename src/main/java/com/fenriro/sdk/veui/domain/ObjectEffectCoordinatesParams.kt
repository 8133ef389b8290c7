/*
 * Holds an effect object's position, size, scale and rotation as a Parcelable value that can cross
 * Android Parcel boundaries. writeToParcel and CREATOR must agree on field order: both use x, y,
 * width, height, scale, rotation. The primary constructor defaults every field to zero, not to
 * SCALE_FACTOR_DEFAULT or UNSPECIFIED_COORDINATE.
 */
package com.fenriro.sdk.veui.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ObjectEffectCoordinatesParams(
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f,
    val scale: Float = 0f,
    val rotation: Float = 0f
): Parcelable {

    /**
     * Shows only the position: x=10, y=20 gives "[10.0:20.0]", leaving out size, scale and
     * rotation.
     */
    fun debugPretty() = "[${x}:${y}]"

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // This order is the wire format, so reordering here without matching createFromParcel
        // would shift every value read back.
        out.writeFloat(x)
        out.writeFloat(y)
        out.writeFloat(width)
        out.writeFloat(height)
        out.writeFloat(scale)
        out.writeFloat(rotation)
    }

    companion object {
        const val UNSPECIFIED_COORDINATE = -1f
        const val SCALE_FACTOR_DEFAULT = 1f
        const val SCALE_FACTOR_WIDTH = 0.8f
        const val SCALE_FACTOR_WIDTH_INDENT = 0.1f
        const val SCALE_FACTOR_MAX = 10f
        const val SCALE_FACTOR_MIN = 0.2f
        const val SCALE_FACTOR_TEXT_MAX = 4f
        const val SCALE_FACTOR_TEXT_MIN = 0.05f
        const val ROTATION_DEFAULT = 0f

        // Reads the floats in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectEffectCoordinatesParams> =
            object : Parcelable.Creator<ObjectEffectCoordinatesParams> {
                override fun createFromParcel(parcel: Parcel) = ObjectEffectCoordinatesParams(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
                )

                override fun newArray(size: Int) = arrayOfNulls<ObjectEffectCoordinatesParams>(size)
            }
    }
}
