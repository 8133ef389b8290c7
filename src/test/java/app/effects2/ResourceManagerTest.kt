/*
 * Writes an archive into the app's files folder, runs ResourceManager.initialize on it, and then
 * checks three things: what was unpacked, the folders RecognizerShadow recorded, and that release
 * empties them again; the archive has to exist before initialize is called.
 */
package app.effects2

import com.fenriro.sdk.recognizer.RecognizerShadow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.Timeout
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The AR engine's start: its resources unpacked from the archive beside them, then the recognizer (library "fenriro") started on them. */
@RunWith(RobolectricTestRunner::class)
class ResourceManagerTest {
    @get:Rule val timeout: Timeout = Timeout.seconds(120)

    @Test
    fun externalArchiveIsUnpackedInsideTheResourcesFolderAndTheRecognizerRunsOnItAndTheExtraFolders() {
        val context = RuntimeEnvironment.getApplication()
        // Every entry's name starts with bnb-resources/, so the files unpack into the
        // bnb-resources folder checked below.
        ZipOutputStream(File(context.filesDir, "bnb-resources.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("bnb-resources/android_nn/"))
            zip.putNextEntry(ZipEntry("bnb-resources/android_nn/face.bin"))
            zip.write("weights".toByteArray())
            // An entry that would land outside the resources folder is left out.
            zip.putNextEntry(ZipEntry("bnb-resources/../outside.bin"))
            zip.write("x".toByteArray())
        }
        val extra = File(context.cacheDir, "effects").apply { mkdirs() }
        // The extra folder is created first and passed as a list of paths, which the recognizer is
        // expected to receive after the resources folder.
        val manager = ResourceManager(context, ResourceConfig(context.assets, context.filesDir, true), "client-token", listOf(extra.path))

        manager.initialize()

        val resources = File(context.filesDir, "bnb-resources")
        assertEquals("weights", File(resources, "android_nn/face.bin").readText())
        assertFalse(File(context.filesDir, "outside.bin").exists())
        // The external archive stays where it is.
        assertTrue(File(context.filesDir, "bnb-resources.zip").exists())
        // Order matters here: the unpacked folder's absolute path comes first, then each extra
        // path exactly as given.
        assertEquals(listOf(resources.absolutePath, extra.path), RecognizerShadow.paths)
        assertTrue(manager.initialized)

        manager.release()
        // RecognizerShadow keeps its paths between calls, so release has to clear them and reset
        // initialized.
        assertEquals(emptyList<String>(), RecognizerShadow.paths)
        assertFalse(manager.initialized)
    }
}
