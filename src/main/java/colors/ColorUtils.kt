package colors

/** Colour-space helpers; each hands on to AndroidX's [androidx.core.graphics.ColorUtils]. */
object ColorUtils {

    /** Converts CIE XYZ (D65, Y scaled to 100) to an ARGB colour. */
    @JvmStatic
    fun argbFromXyz(x: Float, y: Float, z: Float): Int =
        androidx.core.graphics.ColorUtils.XYZToColor(x.toDouble(), y.toDouble(), z.toDouble())
}
