package storage

import utils.FileHelper
import java.io.File

/** The effect folders in [EffectsCacheFactory.effectsDir]; bundled effects are copied there from the assets. */
class EffectsStorage(private val cacheFactory: EffectsCacheFactory, private val fileHelper: FileHelper) {

    fun effectDir(name: String): File = File(cacheFactory.effectsDir, name)

    /**
     * The folder of the bundled effect [name], copied out of the assets the first time. The copy
     * is made next to it and renamed, so a copy cut short is never taken for the effect.
     */
    fun extract(name: String): File {
        val dir = effectDir(name)
        if (!dir.exists()) copyAssets("$ASSETS_DIR/$name", dir)
        return dir
    }

    /** The bundled colour filters' images, copied out of the assets the first time as [extract] copies an effect. */
    fun extractLuts(): List<File> {
        val dir = cacheFactory.lutsDir
        if (!dir.exists() && !cacheFactory.assets.list(LUTS_ASSETS_DIR).isNullOrEmpty()) copyAssets(LUTS_ASSETS_DIR, dir)
        return dir.listFiles()?.filter { it.isFile }?.sortedBy { it.name }.orEmpty()
    }

    /** Copies the assets folder [assetsDir] to [dir] through "[dir].part", renamed once the copy is whole. */
    private fun copyAssets(assetsDir: String, dir: File) {
        val partial = File(dir.path + ".part")
        partial.deleteRecursively()
        fileHelper.copyAssets(cacheFactory.assets, assetsDir, partial)
        partial.renameTo(dir)
    }

    /** The names of the effect folders on the device. */
    fun storedNames(): List<String> =
        cacheFactory.effectsDir.listFiles()?.filter { it.isDirectory && !it.name.endsWith(".part") }?.map { it.name }.orEmpty()

    companion object {
        /** The assets folder of the bundled effects. */
        const val ASSETS_DIR = "bnb-resources/effects"

        /** The assets folder of the bundled colour filters, the camera config's "luts". */
        const val LUTS_ASSETS_DIR = "bnb-resources/luts"

        /** The file in a downloaded effect's folder that keeps the ETag it was downloaded with. */
        const val ETAG_FILE = ".etag"
    }
}
