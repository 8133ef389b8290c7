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

    /**
     * The bundled effects [names], each copied out of the assets when it is not on the device yet; a
     * name that is neither on the device nor among the assets is no effect of this build and is left out.
     */
    fun load(names: List<String>): ArrayList<ArEffect> =
        names.filter { storage.effectDir(it).exists() || !context.assets.list("${EffectsStorage.ASSETS_DIR}/$it").isNullOrEmpty() }
            .mapTo(ArrayList()) { toEffect(storage.extract(it), bundled = true) }

    /** The effects on the device that are not bundled: the ones downloaded before. */
    fun loadAll(): List<ArEffect> {
        val bundled = context.assets.list(EffectsStorage.ASSETS_DIR).orEmpty().toSet()
        return storage.storedNames().filterNot { it in bundled }.map { toEffect(storage.effectDir(it), bundled = false) }
    }

    /** A mask (type 1001) named after its folder; its preview is the folder's preview.png. */
    private fun toEffect(dir: File, bundled: Boolean) = ArEffect(
        id = dir.name.hashCode(),
        name = dir.name,
        uri = dir.path,
        preview = File(dir, "preview.png").path,
        eTag = null,
        isDefault = bundled,
        typeId = 1001,
        arType = ""
    )
}
