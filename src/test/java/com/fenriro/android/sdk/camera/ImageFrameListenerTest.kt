package com.fenriro.android.sdk.camera

import android.graphics.ImageFormat
import android.media.Image
import android.media.ImageReader
import com.fenriro.sdk.core.params.CameraOrientation
import com.fenriro.sdk.core.params.FullImageDataParams
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import player.EffectPlayer2
import recording.CameraDebugInfo
import recording.CameraMessageHandler
import testing.MainThreadTimeout
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/**
 * A camera frame on a device that needs its YUV planes mended (the Xiaomi path): the frame listener hands the
 * planes with their strides to the camera library (native-camera-sdk), then pushes the mended frame to the
 * effect player.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ImageFrameListenerTest.Reader::class])
class ImageFrameListenerTest {
    @get:Rule val timeout = MainThreadTimeout(60)

    /** The camera's image reader: it answers the frame the test gives it. */
    @Implements(ImageReader::class)
    class Reader {
        @Implementation
        fun acquireLatestImage(): Image? = frame

        companion object {
            var frame: Image? = null
        }
    }

    private class Plane(private val buffer: ByteBuffer, private val rowStride: Int, private val pixelStride: Int) : Image.Plane() {
        override fun getRowStride() = rowStride
        override fun getPixelStride() = pixelStride
        override fun getBuffer(): ByteBuffer = buffer
    }

    /** An 8x4 YUV_420_888 frame laid out as the camera gives NV21: the chroma interleaved V,U with pixel stride 2. */
    private class Frame(val luma: ByteBuffer, val chroma: ByteBuffer) : Image() {
        private val planes = arrayOf<Image.Plane>(
            Plane(luma, 8, 1),
            Plane(chroma.duplicate().apply { position(1) }.slice(), 8, 2),
            Plane(chroma.duplicate().apply { limit(15) }.slice(), 8, 2))
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun getWidth() = 8
        override fun getHeight() = 4
        override fun getTimestamp() = 5_000_000_000L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes() = planes
        override fun close() {}
    }

    @Test
    fun framesChromaIsMendedByItsOwnStridesBeforeItIsPushed() {
        val luma = ByteBuffer.allocateDirect(32).apply { for (i in 0 until 32) put(i, i.toByte()) }
        // V samples 100.., U samples 200.. (4 x 2 chroma pixels).
        val chroma = ByteBuffer.allocateDirect(16).apply { for (i in 0 until 8) { put(2 * i, (100 + i).toByte()); put(2 * i + 1, (200 + i).toByte()) } }
        Reader.frame = Frame(luma, chroma)
        val pushed = mutableListOf<FullImageDataParams>()
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EffectPlayer2::class.java)) { _, method, args ->
            if (method.name == "pushFrameWithNumber") pushed.add(args[0] as FullImageDataParams)
            null
        } as EffectPlayer2
        val listener = ImageFrameListener(CameraDebugInfo(), RenderHandler(null), CameraMessageHandler(null), true,
            CameraOrientation.DEG_90, false, 0, null, player, null)

        listener.onImageAvailable(ImageReader.newInstance(8, 4, ImageFormat.YUV_420_888, 3))

        // Each U sample changed places with the V sample of the same pixel; the luma is untouched.
        assertEquals((0 until 8).flatMap { listOf(200 + it, 100 + it) }, (0 until 16).map { chroma.get(it).toInt() and 0xFF })
        assertEquals((0 until 32).toList(), (0 until 32).map { luma.get(it).toInt() })
        assertEquals(1, pushed.size)
        assertEquals(200, (pushed[0].plane2 as ByteBuffer).get(0).toInt() and 0xFF)
    }
}
