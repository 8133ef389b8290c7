package app.text

import android.graphics.Typeface
import android.opengl.GLES20
import android.opengl.GLES30
import app.effects.ui.Alignment
import app.jallalio.style.JallaLioTypeface
import app.text2.ShadowParams
import app.text2.TextRenderColor
import app.text2.TextRenderSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testing.MainThreadTimeout
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * A styled text rendered to pixels, as the captions and text editors render theirs: the font read from its ttf file,
 * the text laid out into a mask by the imutils library (TextImageUtils), and the mask drawn with the text shaders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextRenderManagerTest.Gpu::class])
class TextRenderManagerTest {
    @get:Rule val timeout = MainThreadTimeout(120)
    @get:Rule val folder = TemporaryFolder()

    /** The GPU: objects get ids, shaders compile, and the one-channel (red) texture upload and the float uniforms are kept. */
    @Implements(GLES20::class)
    class Gpu {
        companion object {
            var ids = 0
            val names = mutableListOf<String>()
            val floats = HashMap<String, Float>()
            var mask: ByteArray? = null
            var maskSize = 0 to 0

            @JvmStatic @Implementation fun glCreateShader(type: Int) = ++ids
            @JvmStatic @Implementation fun glCreateProgram() = ++ids
            @JvmStatic @Implementation fun glGetShaderiv(shader: Int, name: Int, params: IntArray, offset: Int) { params[offset] = 1 }
            @JvmStatic @Implementation fun glGetProgramiv(program: Int, name: Int, params: IntArray, offset: Int) { params[offset] = 1 }
            @JvmStatic @Implementation fun glGenTextures(n: Int, textures: IntArray, offset: Int) { for (i in 0 until n) textures[offset + i] = ++ids }
            @JvmStatic @Implementation fun glGenFramebuffers(n: Int, buffers: IntArray, offset: Int) { for (i in 0 until n) buffers[offset + i] = ++ids }
            @JvmStatic @Implementation fun glCheckFramebufferStatus(target: Int) = GLES20.GL_FRAMEBUFFER_COMPLETE

            @JvmStatic
            @Implementation
            fun glGetUniformLocation(program: Int, name: String): Int {
                if (name !in names) names.add(name)
                return names.indexOf(name)
            }

            @JvmStatic @Implementation fun glUniform1f(location: Int, x: Float) { floats[names[location]] = x }

            @JvmStatic
            @Implementation
            fun glTexSubImage2D(target: Int, level: Int, x: Int, y: Int, width: Int, height: Int, format: Int, type: Int, pixels: Buffer) {
                if (format != GLES30.GL_RED) return
                val bytes = (pixels as ByteBuffer).duplicate().apply { clear() }
                mask = ByteArray(bytes.remaining()).also { bytes.get(it) }
                maskSize = width to height
            }
        }
    }

    private val white = TextRenderColor(1f, 1f, 1f, 1f)

    /** Renders [text] 400x100 in the font, with an inner stroke 10 wide; answers the mask and the stroke's radius. */
    private fun TextRenderManager.render(text: String, font: ByteBuffer): Pair<ByteArray, Float> {
        val settings = TextRenderSettings(null, 10f, 0f, white, null, white, white, 0f, null, null, null, null, 31989)
        val frame = renderText(400, 100, settings, Alignment.CENTER, text, font)
        assertEquals(400 to 100, frame.width to frame.height)
        assertEquals(400 * 100 * 4, frame.buffer.capacity())
        return Gpu.mask!! to Gpu.floats.getValue("stroke1_radius")
    }

    @Test
    fun textIsLaidOutIntoAMaskThatSizesTheStrokes() {
        val context = RuntimeEnvironment.getApplication()
        val ttf = folder.newFile("CarroisGothicSC-Regular.ttf")
        javaClass.classLoader!!.getResourceAsStream("fonts/CarroisGothicSC-Regular.ttf")!!.use { input -> ttf.outputStream().use { input.copyTo(it) } }
        val font = JallaLioTypeface("Carrois Gothic", Typeface.DEFAULT, ttf, null, 0).loadFontData(context)
        val manager = TextRenderManager(context.assets)
        manager.init()

        val (shortMask, shortStroke) = manager.render("Hi", font)
        // The mask is 90% of the picture (360x90, rows of 360 bytes), with the text inked in its middle.
        assertEquals(360 to 90, Gpu.maskSize)
        assertEquals(360 * 90, shortMask.size)
        val inkedColumns = (0 until 360).filter { x -> (0 until 90).any { y -> shortMask[y * 360 + x].toInt() != 0 } }
        assertTrue(inkedColumns.isNotEmpty())
        assertEquals(180.0, (inkedColumns.first() + inkedColumns.last()) / 2.0, 6.0)

        // A longer text must be set smaller to fit the same width: its font size, and so its strokes, shrink.
        val (_, longStroke) = manager.render("Hi there, a longer caption", font)
        assertTrue("strokes $shortStroke then $longStroke", longStroke < shortStroke && longStroke > 0f)
        manager.release()
    }
}
