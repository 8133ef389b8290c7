package app.musiclibrary

import audio.browser.Content
import audio.browser.Data2
import audio.browser.PaginationParams
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.junit.rules.TimeoutRule
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standins.music.MusicLibraryServer
import ui.musiclibrary.MusicLibraryScreenViewModel

/** The music library provider behind the licence, as Koin builds the library screen's view model, against its stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class MusicLibraryRepositoryTest {
    @get:Rule
    val timeout: TimeoutRule = TimeoutRule.seconds(120)

    private val server = MusicLibraryServer()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun homePageSearchPagesAndTheDownloadedTrack() {
        VideoFlowLauncher.goOnline()
        VideoFlowLauncher.launchDemo()
        // The library's settings as a host app registers them: its key header; the page URLs are the server's own.
        GlobalContext.get().loadModules(listOf(module {
            single { MusicLibraryConfig("X-Api-Key", "test-key", "", "", "", "", "", "", "", "", "", "", "", 2) }
        }), allowOverride = true)
        val viewModel = GlobalContext.get().get<MusicLibraryScreenViewModel>()
        val library = viewModel.config.repository as MusicLibraryRepository

        // The home page: the popular tracks with their lengths (sent in nanoseconds) in ms.
        val home = (runBlocking { library.fetchTracks(PaginationParams(1, 20)) } as Data2<*>).data as Content
        assertEquals(listOf("City Lights" to 15000L, "Run Fast" to 11000L, "Morning Walk" to 12000L),
            home.allTracks.map { it.title to it.durationMs })

        // Search pages of two: "o" is in three titles, so the first page tells of a second, which ends the list.
        val first = (runBlocking { library.searchTracks("o", 1) } as Data2<*>).data as Content
        assertEquals(2, first.allTracks.plus(first.trendingTracks).size)
        assertEquals(2, first.nextPage!!.index)
        val second = (runBlocking { library.searchTracks("o", first.nextPage!!.index) } as Data2<*>).data as Content
        assertEquals(listOf("Slow River"), second.allTracks.plus(second.trendingTracks).map { it.title })
        assertNull(second.nextPage)

        // The track's audio is copied into the session's audio folder.
        val track = home.allTracks.first()
        val file = runBlocking { library.download(track.uri, track.id) }
        val uri = (file as Data2<*>).data as android.net.Uri
        assertEquals("${track.id}.mp3", File(uri.path!!).name)
        assertTrue(File(uri.path!!).length() > 15 * 8000 * 2)
    }
}
