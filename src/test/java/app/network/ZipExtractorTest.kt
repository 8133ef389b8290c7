/*
 * Builds small archives in a temporary folder and unzips them with ZipExtractor. The tests check
 * that macOS entries are dropped and that an entry escaping the target folder fails. An archive
 * lacking a folder named after it also fails.
 */
package app.network

import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the effect archive's extraction keeps: entries stay inside, Finder litter is skipped, the effect folder must be there. */
class ZipExtractorTest {

    /**
     * The archives sit one level below root, so an entry that climbs out with ".." would appear in
     * root.
     */
    private val root: File = Files.createTempDirectory("zips").toFile()
    private val dir = File(root, "effects").apply { mkdirs() }

    @After
    fun tearDown() {
        root.deleteRecursively()
    }

    /**
     * Each entry's content is the bytes of its own name.
     */
    private fun zip(name: String, vararg entries: String) = File(dir, name).also { file ->
        ZipOutputStream(FileOutputStream(file)).use { out ->
            entries.forEach { out.putNextEntry(ZipEntry(it)); out.write(it.toByteArray()); out.closeEntry() }
        }
    }

    @Test
    fun skipsIgnoredEntries() {
        val folder = ZipExtractor.unzip(zip("Fx.zip", "Fx/config.json", "__MACOSX/Fx/._config.json", "Fx/.DS_Store"))
        // The answer is the canonical path of the folder named after the archive.
        assertEquals(File(dir.canonicalPath, "Fx"), folder)
        assertEquals(listOf("config.json"), folder.list()!!.toList())
        assertFalse(File(dir, "__MACOSX").exists())
    }

    @Test
    fun refusesEntryOutsideTheFolderAndArchiveWithoutItsFolder() {
        assertThrows(ArLoadException::class.java) { ZipExtractor.unzip(zip("Evil.zip", "Evil/a.json", "../evil.txt")) }
        // The refused entry must not have been written outside.
        assertFalse(File(root, "evil.txt").exists())
        assertThrows(ArLoadException::class.java) { ZipExtractor.unzip(zip("Named.zip", "Other/config.json")) }
        // The refusal comes after extraction, so the other folder's file is still on disk.
        assertTrue(File(dir, "Other/config.json").isFile)
    }
}
