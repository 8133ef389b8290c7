/*
 * Checks that HardwareDetector derives a performance class from the GL_RENDERER string served by
 * the GpuDriver shadow of GLES20, together with the model set through ShadowBuild. GpuDriver's
 * companion holds the renderer name as static state shared by both tests, so each test sets it
 * before building a detector.
 */
package player

import android.opengl.GLES20
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild

/** The device's performance class, read on a GL thread from the GPU's renderer name and the device model. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HardwareDetectorTest.GpuDriver::class])
class HardwareDetectorTest {

    /** The GPU driver: the renderer name it reports for GL_RENDERER. */
    @Implements(GLES20::class)
    class GpuDriver {
        companion object {
            /**
             * Volatile because the test thread writes the name while glGetString may read it on
             * another thread.
             */
            @Volatile
            var renderer: String? = null

            @JvmStatic
            @Implementation
            fun glGetString(name: Int): String? = if (name == GLES20.GL_RENDERER) renderer else null
        }
    }

    @Test
    fun classesDeviceByGpuUnlessItsModelIsListed() {
        GpuDriver.renderer = "Adreno (TM) 640"
        // An Adreno 640 renderer with the default model is expected to give the highest class.
        assertEquals(PerformanceClass.PERF_C5_HIGHEST, PerformanceHolder(HardwareDetector()).performance)

        // Same renderer, but with this model set the expected class drops to the lowest.
        ShadowBuild.setModel("Redmi 6A")
        assertEquals(PerformanceClass.PERF_C1_LOWEST, HardwareDetector().renderer)
    }

    @Test
    fun driverWithoutRendererNameStillGivesAClass() {
        // A null renderer name is expected to still yield the medium class for this model.
        GpuDriver.renderer = null
        ShadowBuild.setModel("SM-A105F")
        assertEquals(PerformanceClass.PERF_C3_MEDIUM, HardwareDetector().renderer)
    }
}
