package gl

import android.util.Size

/**
 * The area of a surface that frames are drawn into, in pixels from its bottom-left corner (GL) or
 * top-left corner (views). Players change it in place when the surface size changes.
 */
data class Viewport @JvmOverloads constructor(
    @JvmField var width: Int,
    @JvmField var height: Int,
    @JvmField var x: Int = 0,
    @JvmField var y: Int = 0,
) {
    constructor(size: Size) : this(size.width, size.height)
}
