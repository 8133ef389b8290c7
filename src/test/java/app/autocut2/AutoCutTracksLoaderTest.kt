/*
 * Feeds fixed theme JSON strings through the real auto-cut loader, JSON parser and track
 * repository, and checks the themes it builds. The theme provider returns the given strings, and
 * the fetcher fails the test if it is ever called. Each test builds source ranges, runs one load
 * and reads the single result: the cuts, the track bounds, the effects, the error message or the
 * number of themes. Segment times are seconds over all sources played one after another, and the
 * cuts come back as millisecond ranges of each source file.
 */
package app.autocut2

import android.graphics.RectF
import android.net.Uri
import android.os.ParcelUuid
import app.videoexport.FitScaleType
import app.videoexport.VideoDrawParams
import java.util.UUID
import app.autocut.NoOpAutoCutProvider
import app.camera2.VideoRecordRange
import com.fenriro.sdk.core.Rotation
import com.fenriro.sdk.core.effects.AutoCutRequest
import com.fenriro.sdk.core.effects.ThemeParams
import com.fenriro.sdk.core.effects.ThemeProvider
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How a theme's segments (times over all videos one after another) become cuts of the source ranges. */
@RunWith(RobolectricTestRunner::class)
class AutoCutTracksLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Only the file name and the play range vary between sources; every other constructor argument
     * is the same for each range.
     */
    private fun range(file: String, from: Long, to: Long) =
        VideoRecordRange(ParcelUuid(UUID.randomUUID()), 10000L, 1.0f, Uri.fromFile(File(context.filesDir, file)), "video/mp4", from, to,
            Rotation.ROTATION_0, VideoDrawParams(FitScaleType.instance, RectF(0f, 0f, 1f, 1f)), 2, null, false, Uri.EMPTY, 1.0f, true)

    /**
     * Collects only the first value the loader emits inside a flow and casts it, so a load that
     * emits anything else first fails with a ClassCastException.
     */
    private fun load(sources: List<VideoRecordRange>, vararg themes: String): ThemesResult = runBlocking {
        val provider = object : ThemeProvider {
            override suspend fun provide(request: AutoCutRequest, params: ThemeParams, shouldContinueProcessing: () -> Boolean) = themes.toList()
        }
        // Any download attempt throws an AssertionError carrying the URL, so these tests prove the
        // loader fetches nothing.
        val fetcher = object : HttpFetcher { override suspend fun fetch(url: String): ResponseBody = throw AssertionError(url) }
        // The no-op provider: no licence for clipping, so no archive is fetched and the track details stay empty.
        val repository = AutoCutTrackLoader(provider, AutoCutJsonParser(), TrackRepository(context, fetcher, TrackRef(""), NoOpAutoCutProvider.INSTANCE))
        val loader = AutoCutTracksLoader(sources, repository, { true }, context, GlobalScope)
        flow<Any> { with(loader) { load() } }.first() as ThemesResult
    }

    /**
     * The track's 1.5 s and 4.25 s become 1500 and 4250 ms in the theme; intervals default to
     * none, so no effects.
     */
    private fun theme(segments: String, intervals: String = "[]") =
        """{"template":"t","track":{"name":"s1","start":1.5,"end":4.25},"segments":$segments,"intervals":$intervals}"""

    @Test
    fun segmentsAreCutFromTheRangesTheyCover() {
        // Ranges 0..4000 of a and 1000..3000 of b play as 0..4000 and 4000..6000.
        val sources = listOf(range("a.mp4", 0, 4000), range("b.mp4", 1000, 3000))
        // Trace: 3.0–5.0 s gives a at 3000–4000, then 1000 ms into b from its start 1000, so b at
        // 1000–2000; 4.5–6.0 s starts 500 ms into b, so 1500–3000.
        val result = load(sources, theme("""[{"start":3.0,"end":5.0},{"start":0.5,"end":1.0},{"start":4.5,"end":6.0}]""")) as SuccessResult
        val theme = result.themes.single() as AutoCutTheme

        // Each cut becomes its file name paired with its play range, so both order and bounds are
        // compared.
        val cuts = theme.videos.map { (it as VideoRecordRange).let { r -> r.sourceUri.lastPathSegment to (r.playFromMs to r.playToMs) } }
        // Across the join: the end of a, then the start of b; inside a; to the very end of b (its own end kept).
        assertEquals(listOf("a.mp4" to (3000L to 4000L), "b.mp4" to (1000L to 2000L), "a.mp4" to (500L to 1000L),
            "b.mp4" to (1500L to 3000L)), cuts)
        assertEquals("s1" to (1500L to 4250L), theme.trackId to (theme.trackStart to theme.trackEnd))
    }

    @Test
    fun aSegmentOverThreeRangesKeepsTheWholeMiddleOne() {
        // Three 1000 ms sources play as 0..1000, 1000..2000 and 2000..3000, so 0.5–2.5 s covers
        // half of a, all of b and half of c.
        val sources = listOf(range("a.mp4", 0, 1000), range("b.mp4", 0, 1000), range("c.mp4", 0, 1000))
        val theme = (load(sources, theme("""[{"start":0.5,"end":2.5}]""")) as SuccessResult).themes.single() as AutoCutTheme

        val cuts = theme.videos.map { (it as VideoRecordRange).let { r -> r.sourceUri.lastPathSegment to (r.playFromMs to r.playToMs) } }
        assertEquals(listOf("a.mp4" to (500L to 1000L), "b.mp4" to (0L to 1000L), "c.mp4" to (0L to 500L)), cuts)
    }

    @Test
    fun anEffectWithNoProviderIsLeftOut() {
        // One interval from 0 to 1 s that names an effect no provider matches.
        val intervals = """[{"from":0.0,"to":1.0,"effects":[{"name":"NoSuchEffect","type":"visual"}]}]"""
        // A theme may name an effect this app has no provider for: the theme still loads, without it.
        val theme = (load(listOf(range("a.mp4", 0, 1000)), theme("""[{"start":0.0,"end":1.0}]""", intervals)) as SuccessResult).themes.single() as AutoCutTheme
        assertEquals(emptyList<Any>(), theme.effects)
    }

    @Test
    fun noThemeIsAnError() {
        // An empty theme string yields no usable theme, so the load ends in an ErrorResult.
        assertEquals("No available AutoCut themes!", (load(listOf(range("a.mp4", 0, 1000)), "") as ErrorResult).message)
    }

    @Test(timeout = 60000)
    fun atMostFiveThemesAreOffered() {
        // Six identical themes are given, but only five appear in the result.
        val sixThemes = Array(6) { theme("""[{"start":0.0,"end":1.0}]""") }
        assertEquals(5, (load(listOf(range("a.mp4", 0, 1000)), *sixThemes) as SuccessResult).themes.size)
    }
}
