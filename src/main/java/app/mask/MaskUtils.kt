package app.mask

import android.graphics.Bitmap
import app.util.AppUtils
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams
import com.fenriro.sdk.veui.domain.effects.ObjectEffect

/** The blur masks' drawing (the effect handler draws a moved blur's mask anew). */
object MaskUtils {

    /** Draws the blur's shape, opaque, into its ALPHA_8 mask where the coordinates place it. */
    @JvmStatic
    fun drawBlurShapeMask(bitmap: Bitmap, coordinates: ObjectEffectCoordinatesParams, type: ObjectEffect.BlurEffect.ShapeType) {
        AppUtils.drawShapeMask(bitmap, coordinates, type)
    }
}
