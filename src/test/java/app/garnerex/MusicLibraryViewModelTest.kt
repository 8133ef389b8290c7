package app.garnerex

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import app.audio2.DurationTrackData
import app.browser.BrowserState
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import java.time.Duration
import java.util.UUID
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import standins.music.ZalvazaServer

/** The V1 audio browser behind the licence: a remote track picked for download is fetched into the session's audio folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class MusicLibraryViewModelTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server, which tearDown
     * closes.
     */
    private val server = ZalvazaServer()

    @After
    fun tearDown() {
        server.close()
        // Koin refuses a second start while one is running, so the global context is stopped
        // before the next test's launch.
        stopKoin()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 20 s. Each round runs 100 ms of main-looper tasks, then sleeps 10 ms so
        // that background work can move on. It fails with "timed out" once the deadline passes.
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun startDownloadingFetchesTheTrackAndHandsOnItsLocalCopy() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        // Runs before the demo starts, so code that reads the active network's capabilities sees
        // internet access.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val viewModel = GlobalContext.get().get<MusicLibraryViewModel>()

        // A row's download (TrackItemClickListener, remote source 2), with the track's audio link.
        val track = DurationTrackData(UUID.randomUUID(), "Sunny Side", Uri.parse(server.audioUrl("s1")), 12500L, 2, "Mira Sol")
        // Emitted without suspending. The result is awaited through errorState, whose pendingTrack
        // is set once the local copy exists.
        viewModel.trackEvents.tryEmit(StartDownloadingTrack2(track, "Pop"))
        idleUntil { (viewModel.errorState.value as BrowserState?)?.pendingTrack != null }

        val pending = (viewModel.errorState.value as BrowserState).pendingTrack!!
        assertEquals(track.id, pending.id)
        val file = File(pending.uri.path!!)
        // The local copy is named after the track's id, not its title.
        assertEquals("${track.id}.mp3", file.name)
        // The 8 kHz tone of 12.5 s (16-bit mono WAV).
        assertTrue(file.length() > 12 * 8000 * 2)
    }

    @Test
    fun aClearedViewModelStopsItsPreviewsPositionUpdates() {
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val viewModel = GlobalContext.get().get<MusicLibraryViewModel>()
        // Cast to the concrete player so that the test can read its job and callback.
        val preview = viewModel.trackRepository as app.editor.model.ExoAudioPlayer
        viewModel.onCleared()
        // Runs whatever onCleared posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        // The position loop ends and the preview no longer reports to (and holds) the view model.
        assertTrue(preview.job?.isActive != true)
        assertEquals(null, preview.callback)
    }

    @Test(timeout = 60000)
    fun localAudioListsTheDevicesSongsAndTheSessionsDownloadsAndFindsThemByTitle() {
        // The device's song in its MediaStore table, and a track downloaded earlier into the session's audio folder.
        val store = Robolectric.setupContentProvider(GarneRexBottomSheetTest.AudioStore::class.java, android.provider.MediaStore.AUTHORITY)
        val song = File(RuntimeEnvironment.getApplication().filesDir, "song.wav").apply { writeBytes(standins.music.StandInServer.tone(6000L, "song")) }
        // The row's values follow AudioStore's columns: name, path, length in ms, date added,
        // author.
        store.files += arrayOf<Any?>("song.wav", song.absolutePath, 6000L, 100L, "Me")
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        val audioDir = ((GlobalContext.get().get<app.draft.DraftStore>() as app.session2.DraftManager).createStore(null) as app.draft.SessionStorage).getAudioDir()
        val download = File(audioDir, "Paper Boats.wav").apply { writeBytes(standins.music.StandInServer.tone(3000L, "boats")) }
        // The download is not in AudioStore; it is only registered as media, so it can reach the
        // list only through the session's audio folder.
        com.fenriro.sdk.ve.flow.VideoFlowLauncher.registerMedia(download, Uri.fromFile(download))
        val local = GlobalContext.get().get<app.audio2.MusicRepository>(org.koin.core.qualifier.named("localTrackLoader"))

        @Suppress("UNCHECKED_CAST")
        fun titles(query: String) = ((kotlinx.coroutines.runBlocking { local.loadTracks(null, app.draft.SortOrder.NONE, query, 0) }
            as audio.browser.Data2<*>).data as List<DurationTrackData>).map { it.title to it.durationMs }
        // An empty query lists both: the device song first, then the download. The download's 3000
        // ms comes from the tone written above.
        assertEquals(listOf("song" to 6000L, "Paper Boats" to 3000L), titles(""))
        // Uppercase "BOAT" still finds "Paper Boats", so the title match ignores case.
        assertEquals(listOf("Paper Boats" to 3000L), titles("BOAT"))
    }
}
