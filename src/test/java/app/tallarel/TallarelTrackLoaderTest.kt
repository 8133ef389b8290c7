package app.tallarel

import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.audio2.TrackCategory
import audio.browser.Data2
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.junit.rules.TimeoutRule
import standins.music.TallarelServer
import app.draft.SortOrder

/**
 * The tallarel provider behind the licence, as Koin gives the old audio browser its remote source: the category tree
 * after the access token, and a channel's tracks generated on the server and polled until ready.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class TallarelTrackLoaderTest {
    @get:Rule
    val timeout: TimeoutRule = TimeoutRule.seconds(120)

    private val server = TallarelServer()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun categoriesAfterTheAccessTokenAndAChannelsGeneratedTracks() {
        VideoFlowLauncher.goOnline()
        VideoFlowLauncher.launchDemo()
        val remote = GlobalContext.get().get<MusicRepository>(named("remoteTrackLoader")) as TallarelTrackLoader

        // The groups of every category of the tree.
        @Suppress("UNCHECKED_CAST")
        val groups = (runBlocking { remote.loadCategory(null, "") } as Data2<*>).data as List<TrackCategory>
        assertEquals(listOf("Calm", "Energetic", "Electronic"), groups.map { it.title })
        @Suppress("UNCHECKED_CAST")
        val channels = (runBlocking { remote.loadCategory(groups[0], "") } as Data2<*>).data as List<TrackCategory>
        assertEquals(listOf("Soft Piano", "Lo-fi"), channels.map { it.title })

        // A channel's tracks: asked for, generated (ready after 600 ms) and listed with their audio links.
        val started = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        val tracks = (runBlocking { remote.loadTracks(channels[0], SortOrder.NONE, "", 0) } as Data2<*>).data as List<DurationTrackData>
        assertTrue(System.currentTimeMillis() - started >= 600)
        assertTrue(tracks.isNotEmpty())
        assertTrue(tracks.all { it.uri.toString().startsWith(server.baseUrl()) })
    }
}
