package app.export2

import android.graphics.RectF
import android.net.Uri
import android.os.ParcelUuid
import android.util.Size
import app.camera2.VideoRangeList
import app.camera2.VideoRecordRange
import app.effects4.EffectStacks
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.data.EditorAspectSettings
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.StringQualifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import player.Resolution
import org.junit.Assert.assertTrue
import standins.media.EglPresentationTimeShadow
import standins.media.EncoderEglShadow
import standins.media.CodecSurfaceShadow
import standins.media.MuxedFileShadow
import standins.media.SurfaceTextureTimeShadow
import android.app.Notification
import android.os.Looper
import android.app.NotificationManager
import android.media.MediaExtractor
import app.videoexport.VideoInfo
import com.fenriro.sdk.ve.demo.R
import editor.analytics.ExportFinished
import effect.drawable.BitmapEffectDrawable
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.Shadows.shadowOf
import player.HardwareDetectorTest
import reporting.AnalyticsEvent
import reporting.AnalyticsReporter
import reporting.ReporterRegistry

/** The export controller that the video flow submits to (Koin, as DemoActivity.launch starts it), behind the licence. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class ExportControllerImplTest {

    @Before
    fun setUp() {
        // The export makes its GIF preview with the bundled ffmpeg executable.
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = File("stubs/bin").absolutePath
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
    }

    private val licence = ValidLicenceShadow.json
    private val reporters = ArrayList(ReporterRegistry.reporters)

    @After
    fun tearDown() {
        ValidLicenceShadow.json = licence
        HardwareDetectorTest.GpuDriver.renderer = null
        ReporterRegistry.reporters = reporters
        stopKoin()
    }

    private fun clip(): File {
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        return clip
    }

    private fun params(clip: File = clip(), music: List<Any> = emptyList(), videoVolume: Float = 1f): ExportTaskParams {
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        return ExportTaskParams(VideoRangeList(listOf(range)), EffectStacks(null, null, 7), music, videoVolume, Size(60, 100),
            EditorAspectSettings._9_16.getAspectRatio(), Resolution.VGA360, false, 16)
    }

    /** Runs the controller on [params] until it completes or fails; returns the states it went through. */
    private fun export(controller: ExportController2, params: ExportTaskParams): List<Any?> {
        val states = ArrayList<Any?>()
        controller.getState().observeForever { states.add(it) }
        controller.submit(params)
        val end = System.currentTimeMillis() + 90_000
        while (states.last() !is ExportCompleted && states.last() !is ExportError && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return states
    }

    /**
     * The clip (its tracks as the platform's extractor reads them) is exported through the encoder and muxer: the video
     * file is written in the export folder with its duration, beside the preview image and the metadata of the export;
     * its progress is published on the way.
     */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, EncoderEglShadow::class, EglPresentationTimeShadow::class, MuxedFileShadow::class,
        SurfaceTextureTimeShadow::class])
    fun exportsTheClipToAnMp4WithItsPreviewAndMetadata() {
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val states = export(GlobalContext.get().get(), params(clip))

        val completed = states.last() as ExportCompleted
        assertEquals(ExportProgress(Uri.EMPTY, null, 0), states[1])
        // The export's progress as it encodes the clip: percentages of the range done, up to the whole of it.
        val percents = states.filterIsInstance<ExportProgress>().map { it.percentage }
        assertTrue(percents.toString(), percents.any { it in 1..100 } && percents.all { it in 0..100 })
        val video = completed.videoList.single()
        val file = File(video.sourceUri.path!!)
        assertTrue(file.length() > 0)
        // Its duration as the platform's extractor reads the file back: its frames' times, within the range's second.
        assertTrue(video.durationMs.toString(), video.durationMs in 100L..1000L)
        val exportDir = GlobalContext.get().get<Uri>(StringQualifier("exportDir"))
        assertEquals(File(exportDir.path!!), file.parentFile)
        assertTrue(File(exportDir.path!!, "exported_meta.txt").readText().isNotEmpty())
        assertTrue(File(exportDir.path!!, "exported_preview.png").length() > 0)
        // The sound of the export also goes to its own audio-only file beside the video: the clip's whole second of it.
        assertTrue(File(video.soundTrackUri.path!!).length() > 0)
        val audio = MediaExtractor().apply { setDataSource(video.soundTrackUri.path!!) }.getTrackFormat(0)
        assertEquals("audio/mp4a-latm", audio.getString("mime"))
        assertEquals(1_000_000.0, audio.getLong("durationUs").toDouble(), 50_000.0)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    /** Music cut from inside an MP3 (ffmpeg's, from 2.4 s) is heard in the export, the clip's own sound muted. */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, EncoderEglShadow::class, EglPresentationTimeShadow::class, MuxedFileShadow::class,
        SurfaceTextureTimeShadow::class])
    fun musicCutFromInsideAnMp3IsHeardInTheExport() {
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val mp3 = File(RuntimeEnvironment.getApplication().cacheDir, "Morning Birds.mp3")
        check(ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=440:d=9", mp3.absolutePath).start().waitFor() == 0)
        val music = com.fenriro.sdk.veui.domain.effects.EditorMusicEffect(ParcelUuid(UUID.randomUUID()), Uri.fromFile(mp3), 1000L, 2394L, 0L,
            true, 1f, 0, Uri.fromFile(mp3), 1000L, null, com.fenriro.sdk.core.effects.FadeEffect.EMPTY, "Morning Birds", 9000L, null,
            com.fenriro.sdk.veui.domain.effects.MusicEffectType.TRACK)
        val video = (export(GlobalContext.get().get(), params(clip, listOf(music), 0f)).last() as ExportCompleted).videoList.single()

        val detect = ProcessBuilder("ffmpeg", "-i", video.sourceUri.path!!, "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start()
        val mean = Regex("mean_volume: (-?[0-9.]+) dB").find(detect.inputStream.bufferedReader().readText())!!.groupValues[1].toDouble()
        assertTrue("mean volume $mean dB", mean > -30.0)
    }

    /** A cancel right after the submit stops the export: the state ends in ExportStopped and no video is written. */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, EncoderEglShadow::class, EglPresentationTimeShadow::class, MuxedFileShadow::class])
    fun aCancelledExportStopsAndWritesNoVideo() {
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val controller = GlobalContext.get().get<ExportController2>() as ExportControllerImpl
        val states = ArrayList<Any?>()
        controller.getState().observeForever { states.add(it) }
        controller.submit(params(clip))
        // The flow starts once the licence check has answered on the main thread. The main thread is run a task at a
        // time, so the cancel comes before the flow's next step there (an idle run of it could let the cover be made and
        // the export start its muxer's file first).
        val looper = shadowOf(Looper.getMainLooper())
        val started = System.currentTimeMillis() + 10_000
        while (controller.job == null && System.currentTimeMillis() < started) {
            if (!looper.isIdle) looper.runOneTask() else Thread.sleep(5)
        }
        controller.cancel()
        val end = System.currentTimeMillis() + 60_000
        while ((controller.job?.isCompleted != true || states.last() !is ExportStopped) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(states.last() is ExportStopped)
        val exportDir = File(GlobalContext.get().get<Uri>(StringQualifier("exportDir")).path!!)
        assertEquals(emptyList<String>(), exportDir.list().orEmpty().filter { it.endsWith(".mp4") || it == "exported_meta.txt" })
    }

    /** An export cancelled before its frames are set up frees the exporter: the next export starts instead of waiting. */
    @Test(timeout = 120_000)
    fun anExportCancelledBeforeItsSetupLetsTheNextOneStart() {
        val exporter = (GlobalContext.get().get<ExportController2>() as ExportControllerImpl).exporter.session
        val session = exporter.acquireSession()
        session.cancelled = true
        val task = params()
        val params = ExportParams(task.videoResolution, task.aspect, task.effects, task.videoRanges, false, File("."), "mp4", "export", 1f,
            emptyList<Any>(), Uri.EMPTY, null, task.coverFrameSize, false)
        assertThrows(app.export.errors.ExportStoppedException::class.java) {
            session.export(RuntimeEnvironment.getApplication(), null, null, null, "export", params, false)
        }
        val next = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Any> { exporter.acquireSession() }
        assertNotSame(session, next.get(10, java.util.concurrent.TimeUnit.SECONDS))
    }

    /** A session asked for while an export runs is given once that export ends, though its signal came before the wait. */
    @Test(timeout = 120_000)
    fun aSessionAskedForDuringAnExportIsGivenWhenTheExportEnds() {
        val exporter = (GlobalContext.get().get<ExportController2>() as ExportControllerImpl).exporter.session
        val session = exporter.acquireSession()
        session.cancelled = true
        val task = params()
        val params = ExportParams(task.videoResolution, task.aspect, task.effects, task.videoRanges, false, File("."), "mp4", "export", 1f,
            emptyList<Any>(), Uri.EMPTY, null, task.coverFrameSize, false)
        // The export is under way (its lock held) when the next one asks, and ends while that one waits for the lock.
        session.lock.lock()
        val next = java.util.concurrent.Executors.newSingleThreadExecutor().submit<Any> { exporter.acquireSession() }
        while (!session.lock.hasQueuedThreads()) Thread.sleep(5)
        assertThrows(app.export.errors.ExportStoppedException::class.java) {
            session.export(RuntimeEnvironment.getApplication(), null, null, null, "export", params, false)
        }
        session.lock.unlock()
        assertNotSame(session, next.get(10, java.util.concurrent.TimeUnit.SECONDS))
    }

    /**
     * The second of two clips can't be decoded (its decoder reads no frame, a result other than 1), again on the fallback
     * attempt: the export fails, its decoding error reaching the caller instead of the export returning as if it had run.
     */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, EncoderEglShadow::class, EglPresentationTimeShadow::class, MuxedFileShadow::class,
        SurfaceTextureTimeShadow::class])
    fun aClipThatCannotBeDecodedOnTheFallbackEitherFailsTheExport() {
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val second = File(clip.parentFile, "second.mp4").also { clip.copyTo(it, true) }
        VideoFlowLauncher.registerMedia(second, Uri.fromFile(second))
        val exporter = (GlobalContext.get().get<ExportController2>() as ExportControllerImpl).exporter.session
        val attempts = ArrayList<Uri>()
        val cantDecodeTheSecond = video.export.ExportTask2({ context, uri, target, listener ->
            if (uri != Uri.fromFile(second)) return@ExportTask2 exporter.engine.createDecoder(context, uri, target, listener)
            attempts.add(uri)
            object : com.fenriro.sdk.ve.media.AudioDecoderSession {
                override fun seekTo(positionUs: Long) {}
                override fun getFrameCount() = 2
                override fun selectTrack(position: Int) {}
                override fun clear() {}
                override fun prepare() {}
            }
        }, exporter.sourceProvider, exporter.sink, exporter.trackRegistry)
        val task = params(clip)
        val ranges = listOf(task.videoRanges.ranges[0], params(second).videoRanges.ranges[0])
        val out = File(RuntimeEnvironment.getApplication().cacheDir, "undecodable")
        val params = ExportParams(task.videoResolution, task.aspect, task.effects, VideoRangeList(ranges), false, out.parentFile,
            ".mp4", out.name, 1f, emptyList<Any>(), Uri.EMPTY, null, task.coverFrameSize, false)
        // Run off the main thread, as the controller runs it, with the main looper idled meanwhile.
        val export = java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            cantDecodeTheSecond.export(RuntimeEnvironment.getApplication(), 2, params, Uri.parse(out.path + ".mp4"), ExportListener {}, false)
        }
        while (!export.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val failure = assertThrows(java.util.concurrent.ExecutionException::class.java) { export.get() }
        assertTrue(failure.cause.toString(), failure.cause is app.export.errors.WrappedException)
        assertEquals(2, attempts.size)
    }

    /**
     * The cover is made first, from a frame of the first clip (CoverPictureLoader); a clip that the platform's extractor
     * can't read (here: no track registered with Robolectric's MediaExtractor) stops the export with error 1 before any
     * track is exported, and nothing is written.
     */
    @Test(timeout = 120_000)
    fun aClipWhoseCoverCannotBeMadeStopsTheExportWithErrorOne() {
        val controller = GlobalContext.get().get<ExportController2>()
        val states = ArrayList<Any?>()
        controller.getState().observeForever { states.add(it) }
        controller.submit(params())
        val end = System.currentTimeMillis() + 30_000
        while (states.last() !is ExportCompleted && states.last() !is ExportError && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(listOf(ExportIdle.IDLE, ExportProgress(Uri.EMPTY, null, 0)), states.dropLast(1))
        assertEquals(1, (states.last() as ExportError).errorType)
        val exportDir = GlobalContext.get().get<Uri>(StringQualifier("exportDir"))
        assertFalse(File(exportDir.path!!, "exported_meta.txt").exists())
    }

    /**
     * A track that the platform can't encode (here: no encoder input surface, the codec stand-ins left out) fails the
     * export: the state ends in the error its exception maps to, and the failure notification is shown on the export
     * channel.
     */
    @Test(timeout = 120_000)
    fun aFailedExportEndsInAnErrorAndIsNotified() {
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val states = export(GlobalContext.get().get(), params(clip))

        assertEquals(4, (states.last() as ExportError).errorType)
        val app = RuntimeEnvironment.getApplication()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("ExportService", notification.channelId)
        assertEquals(app.getString(R.string.export_notification_fail), notification.extras.getString(Notification.EXTRA_TITLE))
    }

    /**
     * A licence without the export API and without full HD, on a full-HD device: the export draws the watermark over
     * the video (a bitmap overlay on top of its visual effects, as the export reports them) and caps its size at HD
     * (720x1280 at 9:16), as the exported track says.
     */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, EncoderEglShadow::class, EglPresentationTimeShadow::class, MuxedFileShadow::class,
        HardwareDetectorTest.GpuDriver::class])
    fun anExportWithoutTheLicencesExportApiIsWatermarkedAndCappedAtHd() {
        stopKoin()
        HardwareDetectorTest.GpuDriver.renderer = "Adreno (TM) 640"
        ValidLicenceShadow.json = """{"veApi":{"playbackApi":{"isEnabled":true},"exportApi":{"isEnabled":false},
            "supportsFHD":false},"features":[]}"""
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        // Koin's start sets the reporters anew on a worker (its "analyticsInitializer"): this test's is added after that.
        kotlinx.coroutines.runBlocking { GlobalContext.get().get<kotlinx.coroutines.Job>(StringQualifier("analyticsInitializer")).join() }
        val reports = CopyOnWriteArrayList<ExportFinished>()
        ReporterRegistry.reporters.add(object : AnalyticsReporter {
            override fun report(event: AnalyticsEvent) { if (event is ExportFinished) reports.add(event) }
        })
        val clip = clip()
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val video = (export(GlobalContext.get().get(), params(clip)).last() as ExportCompleted).videoList.single()

        val extractor = MediaExtractor().apply { setDataSource(video.sourceUri.path!!) }
        val format = (0 until extractor.trackCount).map { extractor.getTrackFormat(it) }.single { it.getString("mime") == "video/avc" }
        assertEquals(listOf(720, 1280), listOf(format.getInteger("width"), format.getInteger("height")))
        val end = System.currentTimeMillis() + 10_000
        while (reports.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        val info = reports.single().info.single() as VideoInfo
        assertEquals(Size(720, 1280), info.size)
        assertTrue(info.effects.visualStack.peek().drawable is BitmapEffectDrawable)
    }
}
