/*
 * Tests the effects remote data source against a fake catalogue service that runs inside the
 * client. An OkHttp interceptor answers every Retrofit EffectsApi request with canned JSON, a zip
 * or an empty body, so no network is used. The mutable status field switches every answer to that
 * HTTP code. ShadowStatFs sets the free space Robolectric reports for the temporary effects
 * folder, so each test can make the load succeed or fail.
 */
package app.effects.remote

import app.effects5.EffectCodeException
import app.effects5.EffectIndexException
import app.effects5.EffectsException
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs
import result.Error
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The AR effects catalogue and an effect's archive, fetched through EffectsApi and unzipped into the effects folder. */
@RunWith(RobolectricTestRunner::class)
class EffectsRemoteDataSourceTest {

    private val base = "http://127.0.0.1/"
    /**
     * Any value other than 200 makes the interceptor send an empty body with this code for every
     * path.
     */
    private var status = 200
    /**
     * JUnit builds a new instance per test, so each test gets its own temporary folder, which
     * tearDown deletes.
     */
    private val effectsDir: File = Files.createTempDirectory("effects").toFile()

    // The catalogue service, answered in the client: the catalogue, Fx.zip (the folder Fx/ with config.json), else 404.
    private val api = Retrofit.Builder().baseUrl(base).addConverterFactory(MoshiConverterFactory.create())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val path = chain.request().url.encodedPath
            val body = when {
                status != 200 -> null
                // The first entry has a null type and the second has "mask"; the first test
                // expects these as "" and "mask".
                path == "/effects.json" -> """{"effects":[{"URL":"${base}effects/Fx.zip","Preview":"p","ETag":"e1","type":null},
                    {"URL":"${base}effects/Bunny.zip","Preview":"p","ETag":"e2","type":"mask"}]}""".toByteArray()
                path == "/effects/Fx.zip" -> ByteArrayOutputStream().also { bytes ->
                    ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("Fx/config.json")); it.write("{}".toByteArray()) }
                }.toByteArray()
                else -> null
            }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("")
                .code(if (body == null && status == 200) 404 else status).body((body ?: ByteArray(0)).toResponseBody()).build()
        }.build()).build().create(EffectsApi::class.java)
    private val source = EffectsRemoteDataSource(api, lazyOf(base + "effects.json"), effectsDir, effectsDir)

    @After
    fun tearDown() {
        effectsDir.deleteRecursively()
    }

    /**
     * Registers the same count for total, free and available blocks, so 0 makes the folder look
     * full.
     */
    private fun freeBlocks(blocks: Int) = ShadowStatFs.registerStats(effectsDir, blocks, blocks, blocks)

    @Test
    fun fetchesCatalogueAndUnzipsEffect() = runBlocking {
        val effects = (source.fetchRemoteEffects() as Success).data
        assertEquals(listOf("Fx", "Bunny"), effects.map { it.name })
        assertEquals(listOf("", "mask"), effects.map { it.arType })
        // The expected id is the hash code of the name taken from the archive file name, Fx.
        assertEquals("Fx".hashCode(), effects[0].id)

        freeBlocks(1000)
        val path = (source.loadEffectArchive(effects[0].uri) as Success).data
        assertEquals(File(effectsDir.canonicalPath, "Fx").path, path)
        assertTrue(File(path, "config.json").isFile)
        assertFalse(File(effectsDir, "Fx.zip").exists())
    }

    @Test
    fun httpCodesAndLowSpaceBecomeErrors() = runBlocking {
        freeBlocks(1000)
        val missing = (source.loadEffectArchive(base + "effects/Nothing.zip") as Error).exception
        assertTrue(missing is EffectCodeException && missing.message == "404")

        freeBlocks(0)
        assertTrue((source.loadEffectArchive(base + "effects/Fx.zip") as Error).exception is EffectsException)
        // With no free blocks, the load must fail without leaving an unpacked folder behind.
        assertFalse(File(effectsDir, "Fx").exists())

        status = 503
        freeBlocks(1000)
        // Here the 503 is expected as EffectIndexException, while the earlier 404 is expected as
        // EffectCodeException.
        assertTrue((source.loadEffectArchive(base + "effects/Fx.zip") as Error).exception is EffectIndexException)
        assertTrue(source.fetchRemoteEffects() is Error)
    }
}
