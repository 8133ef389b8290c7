package storage

import android.content.Context
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import utils.FileHelper
import java.io.File

/** Builds the effects of the list from the effect folders on the device. */
class EffectsParser(
    private val context: Context,
    cacheFactory: EffectsCacheFactory,
    fileHelper: FileHelper,
    private val storage: EffectsStorage
) {

    /** The bundled effects [names], each copied out of the assets when it is not on the device yet. */
    fun load(names: List<String>): ArrayList<ArEffect> =
        names.map(::folderOf).distinct().mapTo(ArrayList()) { toEffect(storage.extract(it), bundled = true) }

    /**
     * The effect folder of an entry that the assets list in [EffectsStorage.ASSETS_DIR]: a device lists
     * the folders, Robolectric (the host here) each file below them ("Beauty/config.json").
     */
    private fun folderOf(entry: String) = entry.substringBefore('/')

    /**
     * The bundled colour filters, then the effects on the device that are not bundled: the ones
     * downloaded before.
     */
    fun loadAll(): List<ArEffect> {
        val bundled = context.assets.list(EffectsStorage.ASSETS_DIR).orEmpty().map(::folderOf).toSet()
        return storage.extractLuts().map { toLut(it) } +
            storage.storedNames().filterNot { it in bundled }.map { toEffect(storage.effectDir(it), bundled = false) }
    }

    /** A colour filter (type 1000) named after its LUT image, which the camera's render thread loads from the file. */
    private fun toLut(image: File) = ArEffect(
        id = image.path.hashCode(),
        name = image.nameWithoutExtension,
        uri = image.path,
        preview = null,
        eTag = null,
        isDefault = true,
        typeId = 1000,
        arType = ""
    )

    /**
     * A mask (type 1001) named after its folder; its preview is the folder's preview.png, its ETag
     * the one a downloaded effect was downloaded with ([EffectsStorage.ETAG_FILE]; none for a bundled one).
     */
    private fun toEffect(dir: File, bundled: Boolean) = ArEffect(
        id = dir.name.hashCode(),
        name = dir.name,
        uri = dir.path,
        preview = File(dir, "preview.png").path,
        eTag = File(dir, EffectsStorage.ETAG_FILE).takeIf { it.isFile }?.readText(),
        isDefault = bundled,
        typeId = 1001,
        arType = ""
    )
}
