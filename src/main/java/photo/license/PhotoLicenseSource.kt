package photo.license

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * The photo editor's content source: which [LicenseSourceType] the effect and its config files
 * come from, and where each kind keeps them. Assets hold the effect under
 * bnb-resources/[bundledName].
 */
class PhotoLicenseSource(val context: Context) {

    val type = MutableStateFlow(LicenseSourceType.ASSETS)

    /** The bundled effect, by its path inside the unpacked resources. */
    val bundledName = "photo_editor/Beauty"

    /** A downloaded copy of the effect. */
    val cacheDir: File
        get() = File(context.cacheDir, bundledName)

    /** A copy of the effect kept with the app's files (the unpacked resources). */
    val filesDir: File
        get() = File(context.filesDir, "bnb-resources" + File.separator + bundledName)

    /** Lists dir inside the effect; null when the source holds no such folder. */
    fun listAssets(dir: String): Array<String>? = when (type.value) {
        LicenseSourceType.ASSETS -> context.assets.list("bnb-resources/$bundledName/$dir")
        LicenseSourceType.EXTERNAL_CACHE -> File(cacheDir, dir).list()
        LicenseSourceType.EXTERNAL_FILES -> File(filesDir, dir).list()
        LicenseSourceType.INLINE_CONTENT -> null
    }
}
