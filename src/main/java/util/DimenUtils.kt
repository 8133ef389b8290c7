package util

import android.content.Context
import android.content.res.TypedArray
import attrs.readDimensionPixelSize

/**
 * Static helpers the widgets call under this name; each hands on to the helper it stands for.
 */
object DimenUtils {
    /** The dimension at [index] of [array] in pixels, or the resource [defaultRes] when unset. */
    @JvmStatic
    fun getDimensionPixelSize(context: Context, defaultRes: Int, array: TypedArray, index: Int): Int =
        readDimensionPixelSize(context, defaultRes, array, index)
}
