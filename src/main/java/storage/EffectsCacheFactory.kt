package storage

import android.content.res.AssetManager
import java.io.File

/** Where the AR effects are kept on the device. */
class EffectsCacheFactory(val assets: AssetManager, filesDir: File) {

    /**
     * Every effect, bundled or downloaded, unpacked into a folder named after it; downloaded
     * archives are written and unzipped here too.
     */
    @JvmField
    val effectsDir: File = File(filesDir, "effects").apply { mkdirs() }

    /** The bundled colour filters (LUT images), copied out of the assets: the render thread decodes them from files. */
    val lutsDir: File = File(filesDir, "luts")

    /** Handed to the remote source with the effects folder. */
    val downloadsDir: File = File(filesDir, "effects_downloads")
}
