package app.export

import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import video.export.ExportTask2

/**
 * The GIF preview that the export makes of an exported video when its track asks for one (ExportTask: the GifMaker
 * the exporter holds, run through FFmpegRunner on the bundled ffmpeg executable), here on the test clip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class GifMakerTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The default preview: the first second, 240 px wide at 15 fps, played forward and then back. */
    @Test(timeout = 120_000)
    fun makesTheForwardAndBackGifOfTheFirstSecond() {
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(context.cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        val gif = File(context.cacheDir, "preview.gif")

        // Mask 62: every parameter but the file at its default.
        assertTrue(GlobalContext.get().get<ExportTask2>().sink.makeGif(clip.path, GifParams(gif, 0, 62), false))

        assertEquals("GIF89a", String(gif.readBytes(), 0, 6))
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=width,height,nb_read_frames",
            "-of", "csv=p=0", gif.path).start()
        // 240 wide at the clip's aspect; 15 frames of the second, then 14 of its frames 1 to 9 reversed.
        assertEquals("240,144,29", probe.inputStream.bufferedReader().readText().trim())
    }
}
