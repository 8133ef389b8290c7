package app.camera3

import android.graphics.Bitmap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLegacyBitmap
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Tests only: Robolectric's legacy Bitmap copies out only pixels of 4 bytes; a device copies an ALPHA_8
 * bitmap (the mask of a picture-in-picture layout, which recording.FrameRenderer uploads) as one byte per
 * pixel, its alpha.
 */
@Implements(Bitmap::class)
class AlphaMaskBitmapShadow : ShadowLegacyBitmap() {
    @RealObject
    lateinit var bitmap: Bitmap

    @Implementation
    override fun copyPixelsToBuffer(dst: Buffer) {
        if (bitmap.config != Bitmap.Config.ALPHA_8) return super.copyPixelsToBuffer(dst)
        val bytes = dst as ByteBuffer
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) bytes.put((getPixel(x, y) ushr 24).toByte())
    }
}
