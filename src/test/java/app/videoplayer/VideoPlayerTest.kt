/*
 * Runs the preview player that Koin provides against a short clip bundled as a test resource and
 * copied into the cache directory. Each test launches DemoActivity so Koin is started, prepares
 * the player at 100x60, hands it one or two ranges and waits until durationHelper reports the
 * ranges' total duration. It then plays, pauses, seeks, applies effects or releases, and checks
 * the state of the engine behind the player's thread controls. That state is read only through
 * onPlayerThread, because ExoPlayer must be accessed from its own application thread. waitFor
 * keeps Robolectric's main looper and clock moving between polls.
 */
package app.videoplayer

import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Handler
import android.os.ParcelUuid
import android.util.Size
import app.camera2.VideoRecordRange
import app.music.ExoVideoPlayer
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import effects.status.EffectListener
import effects.status.PlayerError
import effects.status.PlayerState
import gl.Viewport
import java.io.File
import java.time.Duration
import java.util.UUID
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import androidx.media3.common.Player
import app.playback.MultiTrackPlayer
import effects.status.PlayerEngine
import org.koin.dsl.module
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import standins.media.CodecSurfaceShadow
import standins.media.SurfaceTextureTimeShadow
import app.effects4.EffectStacks
import app.effects4.SpeedTimedEffect
import app.music.MusicEffectTrack
import com.fenriro.sdk.core.effects.FadeEffect
import com.fenriro.sdk.effects.ve.speed.RapidEffect
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect
import com.fenriro.sdk.veui.domain.effects.MusicEffectType
import java.util.Stack

/** The preview player that the editor gets from Koin (VideoPlayer on its thread, ExoPlayer behind it), on a clip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class VideoPlayerTest {

    /**
     * The licence JSON is read once so tests that edit it can put it back in tearDown.
     */
    private val licence = ValidLicenceShadow.json

    @After
    fun tearDown() {
        // The licence is restored before Koin is stopped, so the next test starts with the
        // unedited licence.
        ValidLicenceShadow.json = licence
        stopKoin()
    }

    private fun <T> onPlayerThread(player: VideoPlayer, read: () -> T): T {
        // Posting a FutureTask runs the read on the player's thread and carries its result, or its
        // exception wrapped in an ExecutionException, back to the caller.
        val task = FutureTask(read)
        player.playerThread!!.getHandler().post(task)
        // A read that does not finish within 10 s fails with a TimeoutException.
        return task.get(10, TimeUnit.SECONDS)
    }

    /**
     * Polls for up to 20 s and fails with an IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Idling the main looper and advancing the shadow clock lets queued main-thread
            // messages and clock-driven work go on. The real sleep gives the player's own thread
            // time to run.
            ShadowLooper.idleMainLooper()
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test(timeout = 120_000)
    fun playsPausesAndSeeksTheClip() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        // The clip is copied into the cache directory so the player gets a file URI.
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The arguments 0L and 1000L are the range's start and end in ms, which is why the total
        // duration awaited below is 1000.
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)

        // Collects each list passed to onItemsLoaded; every other callback of the listener does
        // nothing.
        val loaded = ArrayList<List<*>>()
        val listener = object : EffectListener {
            override fun onStateChanged(newState: PlayerState) {}
            override fun onError(error: PlayerError) {}
            override fun onItemsLoaded(items: List<*>) { loaded.add(items) }
            override fun onProgress(progress: Int) {}
            override fun onEffectChanged(viewport: Viewport) {}
            override fun onFrame(frame: Bitmap) {}
        }
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setPlaybackCallback(listener)
        player.setVideoRanges(0, listOf(range))
        waitFor("the clip to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 1000 }
        // The default engine puts an ExoVideoPlayer behind the thread's controls, and its
        // ExoPlayer is what is inspected.
        val exo = (player.playerThread!!.controls as ExoVideoPlayer).player!!
        // One range becomes one media item.
        assertEquals(1, onPlayerThread(player) { exo.mediaItemCount })

        player.play(false)
        // Playback is only confirmed once the position has moved past 0, not just once
        // playWhenReady is set.
        waitFor("playback to start and move on") { onPlayerThread(player) { exo.playWhenReady && exo.currentPosition > 0 } }

        player.pause()
        waitFor("the pause") { !onPlayerThread(player) { exo.playWhenReady } }

        // Position 400 is inside the 0..1000 range, and the player stays paused after the seek.
        player.seekTo(400, true)
        waitFor("the seek") { onPlayerThread(player) { exo.currentPosition } == 400L }
        assertFalse(onPlayerThread(player) { exo.playWhenReady })
        player.release(true)
        // After release(true) the player no longer reports itself as running.
        assertFalse(player.isRunning)
    }

    /** A clip loaded before any volume was set plays with its sound at full volume, not silent. */
    @Test(timeout = 120_000)
    fun playsTheClipsSoundAtFullVolumeByDefault() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        // This time no callback is set before the ranges are loaded.
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, listOf(range))
        waitFor("the clip to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 1000 }
        val exo = (player.playerThread!!.controls as ExoVideoPlayer).player!!
        // The volume is read before any volume is set, so it shows the default.
        assertEquals(1f, onPlayerThread(player) { exo.volume })
        player.release(true)
    }

    /** Played with repeat, the player loops the range it was given: past the range's end it starts again at its start. */
    @Test(timeout = 120_000)
    fun loopsTheRangeWhenPlayedWithRepeat() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The range covers 200 to 600 ms of the clip, so the total duration is 600 - 200 = 400.
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 200L, 600L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, listOf(range))
        waitFor("the range to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 400 }
        val exo = (player.playerThread!!.controls as ExoVideoPlayer).player!!

        // play(true) plays with repeat, unlike the play(false) calls elsewhere.
        player.play(true)
        var furthest = 0L
        waitFor("the range to start again") {
            val position = onPlayerThread(player) { exo.currentPosition }
            furthest = maxOf(furthest, position)
            // The wait ends once the position has passed 300 and then reads lower than the
            // furthest seen, so the range has wrapped around.
            furthest > 300 && position < furthest
        }
        // After the wrap, playback is still running and has not ended.
        assertTrue(onPlayerThread(player) { exo.playWhenReady && exo.playbackState != Player.STATE_ENDED })
        // The loop stays on the single media item rather than moving to another one.
        assertEquals(0, onPlayerThread(player) { exo.currentMediaItemIndex })
        player.release(true)
    }
    /**
     * On the AV engine (Koin's PlayerEngine), the player plays the clip through the multi-track player: the clip's
     * video decoded on its own thread and its sound played on the Oboe output (AudioController), both moving on.
     */
    @Test(timeout = 120_000)
    @Config(shadows = [CodecSurfaceShadow::class, SurfaceTextureTimeShadow::class])
    fun playsTheClipThroughTheMultiTrackPlayerOnTheAvEngine() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        // The override replaces the PlayerEngine binding after launch, so the player built next
        // runs on the AV engine.
        GlobalContext.get().loadModules(listOf(module { factory { PlayerEngine.AV } }), allowOverride = true)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The clip is registered with the launcher, as the multi-track player on the AV engine
        // needs.
        VideoFlowLauncher.registerMedia(clip, Uri.fromFile(clip))
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, listOf(range))
        waitFor("the clip to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 1000 }
        // On the AV engine the thread's controls are a MultiTrackPlayer, and its
        // playbackController tracks video and audio positions separately.
        val multiTrack = player.playerThread!!.controls as MultiTrackPlayer
        val sync = multiTrack.playbackController

        player.play(false)
        // Both positions must move past 0, so neither decoding alone nor sound alone passes.
        waitFor("the video and its sound to move on") { sync.videoSpeedPos > 0 && sync.audioSpeedPos > 0 }
        player.release(true)
    }

    /**
     * The edited video plays with its effects and music: a rapid (2x) speed effect over the clip makes the video
     * player run at twice the speed, and a music track laid on the timeline plays beside it on its own player.
     * The licence lists the rapid effect (201) among its post-processing effects; the player leaves out others.
     */
    @Test(timeout = 120_000)
    fun playsTheClipWithItsSpeedEffectAndMusic() {
        // The replacement inserts a ppEffects list at the start of the licence's veSdk object.
        ValidLicenceShadow.json = licence.replace("\"veSdk\":{", "\"veSdk\":{\"ppEffects\":[201],")
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        // The music track plays the same clip's file, which is checked against the track player's
        // media item below.
        val music = EditorMusicEffect(ParcelUuid(UUID.randomUUID()), Uri.fromFile(clip), 1000L, 0L, 0L, true, 1f, 0,
            Uri.fromFile(clip), 1000L, null, FadeEffect.EMPTY, "clip", 1000L, null, MusicEffectType.TRACK)
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, listOf(range))
        waitFor("the clip to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 1000 }
        // EffectStacks takes three stacks; only the middle one is filled, with one
        // SpeedTimedEffect around a RapidEffect.
        player.applyEffects(EffectStacks(Stack(), Stack<SpeedTimedEffect>().apply { add(SpeedTimedEffect(RapidEffect())) }, Stack()))
        // Setting the music as an overlay gives the music player one track.
        player.setOverlays(listOf(music))
        val controls = player.playerThread!!.controls as ExoVideoPlayer

        player.play(false)
        // The music player holds exactly one track, and single fails otherwise.
        val track = onPlayerThread(player) { (controls.musicPlayer!!.tracks as List<*>).single() as MusicEffectTrack }
        waitFor("the video and its music to move on") {
            // The wait needs both players playing and past position 0 in the same read on the
            // player's thread.
            onPlayerThread(player) { controls.player!!.currentPosition > 0 && track.player.playWhenReady && track.player.currentPosition > 0 }
        }
        assertEquals(2f, onPlayerThread(player) { controls.player!!.playbackParameters.speed })
        // The track's player plays the music effect's URI.
        assertEquals(Uri.fromFile(clip), onPlayerThread(player) { track.player.currentMediaItem!!.localConfiguration!!.uri })
        player.release(true)
    }

    /** Releasing the player also lets go of the players of its music and of the clip's extra sound, with their playback threads. */
    @Test(timeout = 120_000)
    fun releaseAlsoReleasesTheMusicAndExtraSoundPlayers() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        val range = VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.fromFile(clip), 1f, true)
        val music = EditorMusicEffect(ParcelUuid(UUID.randomUUID()), Uri.fromFile(clip), 1000L, 0L, 0L, true, 1f, 0,
            Uri.fromFile(clip), 1000L, null, FadeEffect.EMPTY, "clip", 1000L, null, MusicEffectType.TRACK)
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, listOf(range))
        waitFor("the clip to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 1000 }
        player.setOverlays(listOf(music))
        val controls = player.playerThread!!.controls as ExoVideoPlayer
        // Both the music player and the pip player hold exactly one track each.
        val tracks = onPlayerThread(player) {
            listOf(controls.musicPlayer!!, controls.pipPlayer!!).map { (it.tracks as List<*>).single() as MusicEffectTrack }
        }
        player.release(true)
        // Release counts as done only once every track player's playback thread has stopped.
        waitFor("the music and extra sound players to be released") { tracks.none { it.player.playbackLooper.thread.isAlive } }
    }

    /** A speed effect made from its drawable alone covers the whole timeline: on the second clip the video runs at twice the speed too. */
    @Test(timeout = 120_000)
    fun appliesAWholeTimelineSpeedEffectOnTheSecondClip() {
        ValidLicenceShadow.json = licence.replace("\"veSdk\":{", "\"veSdk\":{\"ppEffects\":[201],")
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        javaClass.getResourceAsStream("/media/clip.mp4")!!.use { input -> clip.outputStream().use { input.copyTo(it) } }
        // The two ranges are identical, each 1000 ms, so the total is 2000.
        val ranges = List(2) {
            VideoRecordRange(ParcelUuid(UUID.randomUUID()), 1000L, 1f, Uri.fromFile(clip), "video/mp4", 0L, 1000L,
                Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1f, true)
        }
        val player = GlobalContext.get().get<VideoPlayer>()
        assertTrue(player.prepare(Size(100, 60)))
        player.setVideoRanges(0, ranges)
        waitFor("the clips to load") { onPlayerThread(player) { player.durationHelper.totalDuration } == 2000 }
        val exo = (player.playerThread!!.controls as ExoVideoPlayer).player!!
        // Position 1400 is 400 ms into the second clip, which is media item index 1.
        player.seekTo(1400, true)
        waitFor("the seek into the second clip") { onPlayerThread(player) { exo.currentMediaItemIndex } == 1 }

        // The effect is applied after the seek, while the second clip is current.
        player.applyEffects(EffectStacks(Stack(), Stack<SpeedTimedEffect>().apply { add(SpeedTimedEffect(RapidEffect())) }, Stack()))
        // The wait only detects that the speed changed from 1, and the next line checks it is
        // exactly 2.
        waitFor("the speed effect") { onPlayerThread(player) { exo.playbackParameters.speed } != 1f }
        assertEquals(2f, onPlayerThread(player) { exo.playbackParameters.speed })
        player.release(true)
    }
}
