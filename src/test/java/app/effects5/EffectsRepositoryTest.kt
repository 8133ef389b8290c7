/*
 * Each test launches DemoActivity to build the Koin graph, with the catalogue URL pointed at a
 * local server that serves a temporary copy of the stub effects. It then drives EffectsSource
 * through several cases: listing the catalogue, downloading and unzipping an effect, merging a
 * downloaded effect into a later listing, fetching again after an archive changes, and failing
 * without a network. tearDown undoes setUp, so every test starts from a fresh graph, folder and
 * property.
 */
package app.effects5

import org.robolectric.RuntimeEnvironment
import com.fenriro.sdk.ve.demo.DemoActivity
import com.fenriro.sdk.ve.demo.DemoApp
import com.fenriro.sdk.x_license_utils.ValidLicenceShadow
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import result.Error
import result.Success
import android.net.ConnectivityManager
import org.robolectric.Shadows.shadowOf
import app.reports.loadLocalEffects
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import standins.ArEffectsServer

/** The AR effects catalogue as the camera and editor reach it (Koin, started by DemoActivity.launch), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DemoApp::class, shadows = [ValidLicenceShadow::class])
class EffectsRepositoryTest {

    /** A copy of the served effects, so that a test can change an effect's archive. */
    private val folder = kotlin.io.path.createTempDirectory("areffects").toFile().also { File("stubs/servers/areffects").copyRecursively(it) }
    private val server = ArEffectsServer(folder, 0)
    private lateinit var source: EffectsSource

    @Before
    fun setUp() {
        // The property is set before the launch, so the graph that the launch builds can read this
        // URL.
        System.setProperty("fenriro.server.arEffectsCloudUrl", server.catalogueUrl())
        DemoActivity.launch(Robolectric.buildActivity(DemoActivity::class.java).setup().get())
        // The source under test is the one held by Koin, not a separate instance.
        source = GlobalContext.get().get<EffectsSourceHolder>().source
    }

    @After
    fun tearDown() {
        // stopKoin lets the next test's launch start the graph anew, and the server is closed
        // before its folder is deleted.
        stopKoin()
        server.close()
        folder.deleteRecursively()
        System.clearProperty("fenriro.server.arEffectsCloudUrl")
    }

    @Test
    fun listsTheCatalogueFromTheDatabaseAndUnzipsAnEffect() = runBlocking {
        // Only entries that carry an eTag are checked, so entries in the list without one do not
        // disturb the expected names.
        val listed = (source.loadEffects() as Success<List<ArEffect>>).data.filter { it.eTag != null }
        assertEquals(listOf("Rabbit", "Sunglasses"), listed.map { it.name })
        assertEquals(listOf("mask", ""), listed.map { it.arType })

        val app = RuntimeEnvironment.getApplication()
        // Robolectric's StatFs is given 100,000 blocks total, free and available for the files
        // folder before the download writes there.
        ShadowStatFs.registerStats(app.filesDir, 100_000, 100_000, 100_000)
        val rabbit = (source.loadEffect(listed[0]) as Success<ArEffect>).data
        assertTrue(File(rabbit.uri, "config.json").isFile)
        // The preview path comes from the unzipped folder: the effect's uri followed by
        // /preview.png.
        assertEquals(rabbit.uri + "/preview.png", rabbit.preview)
    }

    @Test
    fun aDownloadedEffectStaysLocalWhileTheCatalogueKeepsItsETag() = runBlocking {
        val listed = (source.loadEffects() as Success<List<ArEffect>>).data
        val app = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats(app.filesDir, 100_000, 100_000, 100_000)
        val rabbit = (source.loadEffect(listed.first { it.name == "Rabbit" }) as Success<ArEffect>).data

        val merged = (source.loadEffects() as Success<List<ArEffect>>).data
        assertEquals(rabbit.uri, merged.single { it.name == "Rabbit" }.uri)
        assertEquals("mask", merged.single { it.name == "Rabbit" }.arType)
        assertTrue(merged.single { it.name == "Sunglasses" }.uri.startsWith("http://127.0.0.1"))
    }

    @Test
    fun anEffectWhoseArchiveChangedIsDownloadedAgainAfterThePrepare() = runBlocking {
        val listed = (source.loadEffects() as Success<List<ArEffect>>).data
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().filesDir, 100_000, 100_000, 100_000)
        source.loadEffect(listed.first { it.name == "Rabbit" })
        // The camera's start rebuilds the store from the effect folders (the bundled Beauty comes in with them).
        source.prepare(emptySet())
        val store = GlobalContext.get().get<app.reports.EffectRepository>()
        // The rebuild finishes on its own schedule, so the store is polled every 20 ms, for up to
        // 10 s, until Beauty appears.
        withTimeout(10_000) { while ((store.loadLocalEffects() as Success).data.none { it.name == "Beauty" }) delay(20) }
        // Appending a space changes the Rabbit archive the server hands out, after which the
        // listing points Rabbit back at the server.
        File(folder, "Rabbit/config.json").appendText(" ")
        val merged = (source.loadEffects() as Success<List<ArEffect>>).data
        assertTrue(merged.single { it.name == "Rabbit" }.uri.startsWith("http://127.0.0.1"))
    }

    @Test
    fun withoutANetworkTheCatalogueFailsAndNothingIsStored() = runBlocking {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network, loadEffects returns an Error with this message and the local
        // store stays empty.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val failure = (source.loadEffects() as Error).exception
        assertEquals("Network unavailable", failure.message)
        val stored = GlobalContext.get().get<app.reports.EffectRepository>().loadLocalEffects()
        assertEquals(emptyList<ArEffect>(), (stored as Success<List<ArEffect>>).data)
    }
}
