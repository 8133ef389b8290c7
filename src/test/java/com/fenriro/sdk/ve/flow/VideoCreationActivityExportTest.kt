package com.fenriro.sdk.ve.flow

import android.app.Activity
import android.graphics.RectF
import android.net.Uri
import android.os.ParcelUuid
import android.util.Size
import app.camera2.AppScreen
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.effects4.EffectStacks
import app.export2.ExportCompleted
import app.export2.ExportControllerImpl
import app.export2.ExportStopped
import android.view.View
import android.os.Looper
import java.util.concurrent.TimeUnit
import com.fenriro.sdk.ve.demo.R
import org.junit.Assert.assertFalse
import app.export2.ExportTaskParams
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import player.Resolution
import standins.media.CodecSurfaceShadow
import standins.media.EglPresentationTimeShadow
import standins.media.EncoderEglShadow
import standins.media.MuxedFileShadow
import standins.media.SurfaceTextureTimeShadow

/** The hub exports what the editor left it and hands the result back to the app that opened the flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class, CodecSurfaceShadow::class, EncoderEglShadow::class,
    EglPresentationTimeShadow::class, MuxedFileShadow::class])
class VideoCreationActivityExportTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Opens the flow and starts the export of the test clip (its first second) the way the cover screen leaves it for
     * the export, as it hands on to the launch permissions; gives the flow's activity.
     */
    private fun startTheExportOfTheClip(): VideoCreationActivity {
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        val activity = VideoFlowLauncher.open(AppScreen.DRAFTS)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        activity.viewModel.exportManager.state = ExportTaskParams(VideoRangeList(listOf(range)), EffectStacks(null, null, 7),
            emptyList<Any>(), 1f, Size(60, 100), EditorAspectSettings._9_16.getAspectRatio(), Resolution.VGA360, false, 16)
        activity.requestLaunchPermissions()
        return activity
    }

    /** The result also carries the video's GIF preview (the interactive preview of the sharing screen). */
    @Test(timeout = 150_000)
    @Config(shadows = [SurfaceTextureTimeShadow::class])
    fun theExportedVideoIsReturnedToTheCaller() {
        val activity = startTheExportOfTheClip()

        assertTrue("finished", VideoFlowLauncher.idleUntil(120_000) { activity.isFinishing })
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val completed = result.resultIntent.getParcelableExtra<ExportCompleted>("EXTRA_EXPORTED_SUCCESS")!!
        val video = File(completed.videoList.single().sourceUri.path!!)
        assertTrue(video.length() > 0)
        assertTrue(File(completed.metaUri.path!!).readText().isNotEmpty())
        val gif = File(completed.videoList.single().interactivePreviewUri.path!!)
        assertEquals(video.parentFile, gif.parentFile)
        assertEquals("GIF89a", String(gif.readBytes(), 0, 6))
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-count_frames", "-show_entries", "stream=width,nb_read_frames",
            "-of", "csv=p=0", gif.path).start()
        // 240 px wide (GifParams' default), with the frames of the video's first second and more played back.
        val (width, frames) = probe.inputStream.bufferedReader().readText().trim().split(",").map { it.toInt() }
        assertEquals(240, width)
        assertTrue("$frames frames", frames > 10)
    }

    /**
     * The cancel button of the export's loading screen stops the export: the controller ends in ExportStopped, the
     * loading screen goes, and the flow stays open with no result for the caller.
     */
    @Test(timeout = 240_000)
    fun theLoadingScreensCancelStopsTheExport() {
        val activity = startTheExportOfTheClip()
        val fragments = activity.supportFragmentManager
        // The main thread is run a task at a time, so the export can't finish (its state steps run there) before the
        // loading screen is up.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 120_000
        while (fragments.findFragmentByTag("EditorLoadingScreen")?.view == null && System.currentTimeMillis() < end) {
            if (!looper.isIdle) looper.runOneTask() else { looper.idleFor(1, TimeUnit.MILLISECONDS); Thread.sleep(5) }
        }

        fragments.findFragmentByTag("EditorLoadingScreen")!!.requireView().findViewById<View>(R.id.loadingScreenCancelButton)!!.performClick()

        val controller = activity.viewModel.sessionManager as ExportControllerImpl
        assertTrue("stopped", VideoFlowLauncher.idleUntil(60_000) {
            controller.job?.isCompleted == true && controller.state.value is ExportStopped && fragments.findFragmentByTag("EditorLoadingScreen") == null
        })
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
