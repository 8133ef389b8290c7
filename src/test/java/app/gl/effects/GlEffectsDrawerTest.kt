package app.gl.effects

import android.opengl.GLES20
import app.camera2.Dimensions
import app.effects4.VisualTimedEffect
import com.fenriro.sdk.effects.ve.visual.cathode.CathodeDrawable
import com.fenriro.sdk.effects.ve.visual.flash.FlashDrawable
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import gl.GlUtils
import gl.Viewport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import testing.MainThreadTimeout
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * A visual effect drawn through a frame by the player's effects drawer: the flash, whose brightness the
 * effects library's interpolator (native-ve-effects-sdk) eases over the effect's own time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class, GlEffectsDrawerTest.Gpu::class])
class GlEffectsDrawerTest {
    @get:Rule val timeout = MainThreadTimeout(120)
    private val licence = ValidLicenceShadow.json

    /** The GPU: each uniform name gets its own location, and the last vec4 set at each location is kept. */
    @Implements(GLES20::class)
    class Gpu {
        companion object {
            val names = mutableListOf<String>()
            val vec4 = HashMap<String, FloatArray>()

            @JvmStatic
            @Implementation
            fun glGetUniformLocation(program: Int, name: String): Int {
                if (name !in names) names.add(name)
                return names.indexOf(name)
            }

            @JvmStatic
            @Implementation
            fun glUniform4f(location: Int, x: Float, y: Float, z: Float, w: Float) {
                vec4[names[location]] = floatArrayOf(x, y, z, w)
            }
        }
    }

    @Before
    fun setUp() {
        // A licence with the flash (103) among its post-processing effects, and no auto-cut (which allows every effect).
        ValidLicenceShadow.json = """{"veSdk":{"ppEffects":[103,201,302]},"peSdk":{},"features":[]}"""
        Robolectric.buildActivity(DemoActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        ValidLicenceShadow.json = licence
        stopKoin()
    }

    /** Draws the frame at [ms] of the one-window timeline and answers the flash colour set for it, if any. */
    private fun GlEffectsDrawer.frameAt(ms: Int): FloatArray? {
        Gpu.vec4.clear()
        drawTexture(ms / 1000f, 1, Dimensions(0, ms), Viewport(1280, 720), GlUtils.IDENTITY_MATRIX, GlUtils.IDENTITY_MATRIX)
        return Gpu.vec4["color"]
    }

    @Test
    fun flashBrightnessEasesOverTheEffectsTimeAndOnlyWhileItCoversTheFrame() {
        // The flash from 200 ms to 1200 ms of the first window; the timeline position of (window, time) is the time.
        val flash = VisualTimedEffect(FlashDrawable(), Dimensions(0, 200), 200, Dimensions(0, 1200), 1200)
        val drawer = GlEffectsDrawer.create(1280, 720, AreaCalculator { _, time -> time }, null, java.util.ArrayList(listOf(flash)), java.util.ArrayList())

        // Expo ease-in-out from 0 to 0.7 over 150 ms: halfway (75 ms into the effect) it is at half, 0.35;
        // 30 ms in (a fifth of the way) at 2^(20 * 0.2 - 10) / 2 of it.
        assertEquals(0.35f, drawer.frameAt(275)!![0], 1e-5f)
        assertEquals(0.7f / 128, drawer.frameAt(230)!![3], 1e-6f)
        // Before the effect starts the frame is drawn without it.
        assertNull(drawer.frameAt(100))
        drawer.release()

        // An effect the licence leaves out can't be made.
        assertThrows(IllegalArgumentException::class.java) { CathodeDrawable() }
    }

    /** Effects set again, as the player does on each effects change, keep the renderers they have (none is remade). */
    @Test
    fun effectsSetAgainKeepTheirRenderers() {
        val flash = VisualTimedEffect(FlashDrawable(), Dimensions(0, 200), 200, Dimensions(0, 1200), 1200)
        val drawer = GlEffectsDrawer.create(1280, 720, AreaCalculator { _, time -> time }, null, java.util.ArrayList(listOf(flash)), java.util.ArrayList())
        val key = (flash.drawable as com.fenriro.sdk.core.effects.VisualEffectDrawable).cacheKey
        val renderer = drawer.rendererCache[key]!!
        drawer.setEffects(java.util.ArrayList(listOf(flash)), java.util.ArrayList())
        assertSame(renderer, drawer.rendererCache[key])
        drawer.release()
    }
}
