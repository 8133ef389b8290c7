package attrs

import android.content.Context
import android.content.res.TypedArray

/**
 * The dimension at [index] of a view's styled attributes in pixels, or the dimension resource
 * [defaultRes] when the attribute is not set (the timeline widgets' sizes).
 */
fun readDimensionPixelSize(context: Context, defaultRes: Int, array: TypedArray, index: Int): Int =
    array.getDimensionPixelSize(index, context.resources.getDimensionPixelSize(defaultRes))
