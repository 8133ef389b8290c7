package effect.drawable

import android.graphics.Bitmap
import android.util.Size
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the player and the exporter draw the watermark (a bitmap effect) over the frame, and at what size. */
@RunWith(RobolectricTestRunner::class)
class BitmapEffectDrawableTest {

    /** The drawn corners in frame pixels: top-left, top-right, bottom-left, bottom-right. */
    private fun corners(drawable: BitmapEffectDrawable): FloatArray {
        val params = drawable.renderParamsProvider.renderParams
        return FloatArray(8) { params.get(it) }
    }

    @Test
    fun watermarkSitsInTheBottomRightCornerAtAQuarterOfTheFrame() {
        val watermark = Bitmap.createBitmap(960, 480, Bitmap.Config.ARGB_8888)
        val drawable = BitmapEffectDrawable(watermark, OffsetPlacement(16f))
        drawable.createEffectRenderer(Size(1920, 1080))

        assertArrayEquals(floatArrayOf(1424f, 840f, 1904f, 840f, 1424f, 1080f, 1904f, 1080f), corners(drawable), 0.001f)
        assertEquals(Size(480, 240), Size(drawable.scaledBitmap.width, drawable.scaledBitmap.height))
        assertTrue(watermark.isRecycled)
    }
}
