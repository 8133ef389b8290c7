/*
 * Starts the demo's Koin graph against a local tallarel server and loads a category tree:
 * top-level groups, then a group's channels. Loading a channel's tracks asks the server to
 * generate them and polls their status. A failed status must end the load as a Failure. The second
 * test builds the loader by hand so that an OkHttp interceptor can rewrite the status answers.
 */
package app.tallarel

import app.audio2.DurationTrackData
import app.audio2.MusicRepository
import app.audio2.TrackCategory
import audio.browser.Data2
import audio.browser.Failure
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.ve.flow.VideoFlowLauncher
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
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
    /**
     * Fails a test that runs past 120 seconds, such as a poll that never ends.
     */
    @get:Rule
    val timeout: TimeoutRule = TimeoutRule.seconds(120)

    /**
     * Each test instance gets its own server, which tearDown closes.
     */
    private val server = TallarelServer()

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun categoriesAfterTheAccessTokenAndAChannelsGeneratedTracks() {
        // goOnline comes before launchDemo, which starts the Koin graph that holds the remote
        // source.
        VideoFlowLauncher.goOnline()
        VideoFlowLauncher.launchDemo()
        // The named qualifier selects the remote loader, and the cast fails if Koin resolves
        // another type.
        val remote = GlobalContext.get().get<MusicRepository>(named("remoteTrackLoader")) as TallarelTrackLoader

        // The groups of every category of the tree.
        @Suppress("UNCHECKED_CAST")
        val groups = (runBlocking { remote.loadCategory(null, "") } as Data2<*>).data as List<TrackCategory>
        // A null parent answers the top-level groups.
        assertEquals(listOf("Calm", "Energetic", "Electronic"), groups.map { it.title })
        @Suppress("UNCHECKED_CAST")
        val channels = (runBlocking { remote.loadCategory(groups[0], "") } as Data2<*>).data as List<TrackCategory>
        assertEquals(listOf("Soft Piano", "Lo-fi"), channels.map { it.title })

        // A channel's tracks: asked for, generated (ready after 600 ms) and listed with their audio links.
        val started = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        val tracks = (runBlocking { remote.loadTracks(channels[0], SortOrder.NONE, "", 0) } as Data2<*>).data as List<DurationTrackData>
        // Taking at least 600 ms shows the load waited through polling for the generated tracks
        // rather than returning at once.
        assertTrue(System.currentTimeMillis() - started >= 600)
        assertTrue(tracks.isNotEmpty())
        // Every audio link points at the local server.
        assertTrue(tracks.all { it.uri.toString().startsWith(server.baseUrl()) })
    }

    @Test
    fun aTaskWhoseGenerationFailedEndsTheLoadAsAFailure() {
        VideoFlowLauncher.goOnline()
        VideoFlowLauncher.launchDemo()
        // The server's status answers, with every task at a status neither in progress (1) nor done (2).
        val failed = Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // Only status answers are rewritten; a status code of one digit becomes 3.
            if (!chain.request().url.encodedPath.endsWith("TrackStatus")) response
            else response.newBuilder().body(response.body!!.string()
                .replace(Regex("\"task_status_code\":\\d"), "\"task_status_code\":3").toResponseBody()).build()
        }
        val koin = GlobalContext.get()
        // The loader is built by hand so its client carries the interceptor, while the other
        // dependencies come from Koin by type and name.
        val remote = TallarelTrackLoader(org.robolectric.RuntimeEnvironment.getApplication(), TallarelApiClient(failed), koin.get(), koin.get(named("getPlayMusic")),
            koin.get(named("requestTrack")), koin.get(named("trackStatus")), koin.get())

        val group = ((runBlocking { remote.loadCategory(null, "") } as Data2<*>).data as List<*>)[0] as TrackCategory
        val channel = ((runBlocking { remote.loadCategory(group, "") } as Data2<*>).data as List<*>)[0] as TrackCategory
        // If polling kept going on an unknown status, withTimeout would throw after 10 seconds
        // instead of returning.
        val result = runBlocking { withTimeout(10000) { remote.loadTracks(channel, SortOrder.NONE, "", 0) } }
        // The message shows the result when it is not a Failure.
        assertTrue("$result", result is Failure<*>)
    }
}
