package colors

import androidx.core.graphics.ColorUtils as AndroidXColorUtils

/** Colour arithmetic; the members hand on to AndroidX's ColorUtils, the scratch array is per thread. */
object ColorMath {

    /** A per-thread array of three for XYZ conversions. */
    @JvmField
    val TEMP_ARRAY = ThreadLocal<DoubleArray>()

    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int =
        AndroidXColorUtils.compositeColors(foreground, background)

    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = AndroidXColorUtils.setAlphaComponent(color, alpha)
}
