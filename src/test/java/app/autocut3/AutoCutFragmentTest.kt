package app.autocut3

import android.net.Uri
import android.os.Looper
import android.view.View
import app.autocut2.AutoCutTheme
import app.camera2.VideoRecordRange
import app.camera.ui.PipFragmentFactory
import app.camera2.VideoRangeList
import androidx.fragment.app.FragmentActivity
import app.effects4.VisualTimedEffect
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.demo.R
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import com.fenriro.sdk.core.Rotation
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.EditSession
import session.EditorSessionSource
import standins.AutoCutThemeServer
import standins.music.ZalvazaServer
import app.camera2.AppScreen
import app.media.CameraLaunchMode
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import editor2.EditorFragment
import org.junit.Rule
import org.robolectric.junit.rules.TimeoutRule

/** Auto-cut behind the licence: videos picked for auto-cut, themes from the theme source, the track downloaded, proceed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class AutoCutFragmentTest {
    @get:Rule
    val timeout: TimeoutRule = TimeoutRule.seconds(120)

    private val licence = ValidLicenceShadow.json
    private lateinit var themeServer: AutoCutThemeServer
    private lateinit var zalvaza: ZalvazaServer

    @Before
    fun setUp() {
        themeServer = AutoCutThemeServer(File("stubs/servers/autocut"), 0)
        System.setProperty("fenriro.server.autocut", themeServer.archiveUrl())
        zalvaza = ZalvazaServer()
        // The zalvaza catalogue (auto-cut's track details) is part of this licence.
        ValidLicenceShadow.json = licence.trimEnd().removeSuffix("}") + ""","zalvaza":{}}"""
    }

    @After
    fun tearDown() {
        ValidLicenceShadow.json = licence
        System.clearProperty("fenriro.server.autocut")
        themeServer.close()
        zalvaza.close()
        stopKoin()
    }

    private fun idleUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** The screen as PipFragmentFactory builds it for two one-second videos, in a plain host, after the program's start. */
    private fun openScreen(): AutoCutFragment {
        // A connected network with internet (the interceptor checks it before each request).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val home = Robolectric.buildActivity(DemoActivity::class.java).setup().get()
        DemoActivity.launch(home)
        // The screen as PipFragmentFactory builds it for videos picked in the gallery's auto-cut mode (two videos),
        // in a plain host: VideoCreationActivity's own view model doesn't start yet (its DI misses definitions).
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clip = File(host.filesDir, "clip.mp4").apply { writeBytes(File("src/test/resources/media/clip.mp4").readBytes()) }
        // As VideoEditorUtils.buildMediaInfo describes a one-second video.
        val ranges = List(2) { VideoRecordRange(null, 1000L, 1.0f, Uri.fromFile(clip), null, 0, 1000L, Rotation.ROTATION_0, 2, null, false, null, 0.0f, true, 13585) }
        val fragment = PipFragmentFactory.newEditorFragmentWithVideos(VideoRangeList(ranges), false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "AutoCutFragment").commitNow()
        return fragment
    }

    @Test
    fun themesAreParsedTheirTrackDownloadedAndTheSessionsSavedOnProceed() {
        val fragment = openScreen()
        val host = fragment.requireActivity()
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }

        // One theme per template; tracks are the analysed zalvaza songs s1 and s5 with their details.
        assertEquals(listOf("s1", "s5"), viewModel.themes.map { it.trackId })
        assertEquals(listOf("Sunny Side", "Paper Boats"), viewModel.themes.map { it.trackName })
        val beat = viewModel.themes[0]
        // One segment per video over the two seconds of both videos.
        assertEquals(listOf(0L to 1000L, 0L to 1000L), beat.videos.map { (it as VideoRecordRange).let { r -> r.playFromMs to r.playToMs } })
        assertEquals(0L to 2000L, beat.trackStart to beat.trackEnd)
        // The template's intervals: a visual effect then a transition across the cut.
        val effects = beat.effects.map { it as VisualTimedEffect }
        assertEquals(listOf("FlashDrawable" to (200 to 800), "FadeTransitionDrawable" to (800 to 1200)),
            effects.map { it.drawable.javaClass.simpleName to (it.startTotal to it.endTotal) })

        // The first theme is applied with its track downloaded into the auto-cut tracks folder.
        val music = viewModel.musicEffects.single()
        val track = File(music.sourceUri.path!!)
        assertEquals(File(host.filesDir, "autocut/tracks"), track.parentFile)
        assertTrue(track.length() > 0)
        assertEquals(2000L, music.effectDurationMs)
        assertEquals(beat, viewModel.appliedTheme)

        fragment.requireView().findViewById<View>(R.id.autocutDoneButton)!!.performClick()
        idleUntil { true }

        val session = GlobalContext.get().get<EditorSessionSource>() as EditSession
        assertEquals(2, session.editorSessionV2!!.playlist.sources.size)
        val saved = session.getEditorEffects()!!
        assertEquals(1, saved.musics.size)
        assertEquals(2, saved.autocut.effects.size)
        val themes = session.getAutoCutThemes()!!
        assertEquals(0, themes.selectedThemeIndex)
        assertEquals(listOf("s1", "s5"), themes.themes.map { it.trackId })
    }

    @Test
    fun videosPickedForAutoCutInTheFlowOpenTheThemesAndDoneOpensTheEditorWithTheCut() {
        // The flow's gallery, and two one-second videos that the gallery hands on in its auto-cut mode.
        val activity = VideoFlowLauncher.open(AppScreen.GALLERY)
        val videos = listOf("first.mp4", "second.mp4").map { Uri.fromFile(VideoFlowLauncher.makeVideo(it, 1)) }
        activity.onGalleryResult(CameraLaunchMode.AUTOCUT, videos)

        // The hub imports them and opens the auto-cut screen in its container, which asks the theme source.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AutoCutFragment")?.isResumed == true }
        val fragment = activity.supportFragmentManager.findFragmentByTag("AutoCutFragment") as AutoCutFragment
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }
        assertEquals(videos, viewModel.themes.first().videos.map { (it as VideoRecordRange).sourceUri })
        assertTrue(File(viewModel.musicEffects.single().sourceUri.path!!).length() > 0)

        // Done: the hub opens the editor over the cut of the applied theme; the themes are saved.
        fragment.requireView().findViewById<View>(R.id.autocutDoneButton)!!.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("EditorFragment")?.isResumed == true }
        val editor = activity.supportFragmentManager.findFragmentByTag("EditorFragment") as EditorFragment
        @Suppress("UNCHECKED_CAST")
        val cut = (editor.requireArguments().getParcelable<app.editor7.EditorArgs>("EXTRA_EDITOR_ARGS")!!.videoRanges.data as List<VideoRecordRange>)
        assertEquals(viewModel.appliedTheme!!.videos.map { (it as VideoRecordRange).sourceUri }, cut.map { it.sourceUri })
        val session = GlobalContext.get().get<EditorSessionSource>() as EditSession
        assertEquals(viewModel.themes.map { it.trackId }, session.getAutoCutThemes()!!.themes.map { it.trackId })
    }

    @Test
    fun aScreenLeftWhileThemesProcessGoesOnProcessingWhenComeBackTo() {
        val fragment = openScreen()
        val viewModel = fragment.viewModel
        // Another screen over it before the themes come, then back.
        val screens = fragment.parentFragmentManager
        screens.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commitAllowingStateLoss()
        screens.executePendingTransactions()
        screens.popBackStackImmediate()
        val shown = viewModel.progress.value
        idleUntil { viewModel.progress.value > shown }
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }
    }

    @Test
    fun aThemeRequestThatFailsShowsTheErrorAndRetryBringsTheThemes() {
        // The theme source is down: the archive request gets 503.
        themeServer.setUnavailable(true)
        val fragment = openScreen()
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value == IdleState.DEFAULT }
        assertTrue(fragment.binding.autoCutErrorGroup.visibility == View.VISIBLE)
        assertTrue(viewModel.themes.isEmpty())

        // Back up: the screen's retry button asks again and the themes arrive, the first one applied.
        themeServer.setUnavailable(false)
        fragment.binding.autocutErrorButton.performClick()
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }
        assertEquals(listOf("s1", "s5"), viewModel.themes.map { it.trackId })
        assertEquals(viewModel.themes[0], viewModel.appliedTheme)
        assertEquals(View.GONE, fragment.binding.autoCutErrorGroup.visibility)
        assertEquals(View.VISIBLE, fragment.binding.presentingGroup.visibility)
    }

    @Test
    fun aLicenceWithoutTheTrackProviderGetsNoArchiveAndNoThemes() {
        // The licence as given, without the zalvaza catalogue: AutoCutProvider.isAvailable refuses.
        ValidLicenceShadow.json = licence
        val fragment = openScreen()
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value == IdleState.DEFAULT }
        assertTrue(viewModel.themes.isEmpty())
        // No archive was fetched and unpacked.
        assertTrue(!File(fragment.requireContext().filesDir, "autocut/templates").exists())
        assertEquals(View.VISIBLE, fragment.binding.autoCutErrorGroup.visibility)
    }

    @Test
    fun pickingAnotherThemePreviewsItsCutWithItsOwnTrack() {
        val fragment = openScreen()
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }
        val first = viewModel.musicEffects.single()

        // The second tile of the themes list.
        val list = fragment.binding.autocutList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val second = viewModel.themes[1]
        idleUntil { viewModel.appliedTheme == second && viewModel.musicEffects.single() != first }

        // Its cut plays, its tile is the checked one, and its own track was downloaded.
        assertEquals(second.videos, viewModel.segments.value)
        val state = viewModel.loadingStatus.value as PresentingState
        assertEquals(listOf(false, true), state.themes.map { (it as app.draft.CheckableData).checked })
        val track = File(viewModel.musicEffects.single().sourceUri.path!!)
        assertTrue(track.length() > 0 && track != File(first.sourceUri.path!!))
        assertEquals(second.trackName, viewModel.musicEffects.single().sourceTitle)
    }

    @Test
    fun aTrackDownloadThatFailsOffersTryAgainWhichDownloadsIt() {
        val fragment = openScreen()
        val viewModel = fragment.viewModel
        idleUntil { viewModel.loadingStatus.value is PresentingState && viewModel.musicEffects.isNotEmpty() }
        val first = viewModel.musicEffects.single()

        // The network drops (the request interceptor refuses), then the second theme is picked.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val second = viewModel.themes[1]
        viewModel.applyTheme(second)
        idleUntil { fragment.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")?.isResumed == true }
        assertEquals(first, viewModel.musicEffects.single())

        // Back online: the alert's try-again downloads the track of the theme that failed.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val alert = fragment.childFragmentManager.findFragmentByTag("EditorAlertDialogFragment")!!
        alert.requireView().findViewById<View>(R.id.alertPositiveButton)!!.performClick()
        idleUntil { viewModel.appliedTheme == second }
        assertTrue(File(viewModel.musicEffects.single().sourceUri.path!!).length() > 0)
        assertEquals(second.trackName, viewModel.musicEffects.single().sourceTitle)
    }
}
