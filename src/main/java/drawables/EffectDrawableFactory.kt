package drawables

import android.graphics.Bitmap
import android.net.Uri
import com.fenriro.sdk.core.effects.RectParams
import com.fenriro.sdk.core.effects.VisualEffectDrawable
import app.blur.BlurEffectDrawable
import effects.EffectRegistry
import java.util.UUID

/**
 * The drawables of the editor's object effects: pictures (stickers, texts) over the video and the
 * pixelation of a masked area.
 */
object EffectDrawableFactory {

    @JvmStatic
    fun createBitmapDrawable(uuid: UUID, bitmap: Bitmap, rectParams: RectParams): VisualEffectDrawable =
        EffectRegistry.createImageEffect(uuid, bitmap, rectParams)

    @JvmStatic
    fun createStickerDrawable(uuid: UUID, uri: Uri, rectParams: RectParams): VisualEffectDrawable =
        EffectRegistry.createVideoEffect(uuid, uri, rectParams)

    /**
     * Pixelates the frame where mask is opaque, in squares of squareSize pixels (drawable type 6,
     * which the effects drawer runs before the other overlays). The mask has the frame's size.
     */
    @JvmStatic
    fun createBlurDrawable(uuid: UUID, mask: Bitmap, rectParams: RectParams, squareSize: Int): VisualEffectDrawable =
        BlurEffectDrawable(uuid, mask, rectParams, squareSize)
}
