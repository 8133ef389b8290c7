package app.beauty.effects

import android.app.Application
import android.util.Log
import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.PhotoEditorActionEffect
import com.fenriro.sdk.ve.demo.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import photo.license.LicenseSourceType
import photo.license.PhotoLicenseSource
import utils.getResourceIdOrNull

/**
 * Builds editor effect lists from the files and the app_content_config.json reachable through
 * source. Every list keeps the order in which the config names its entries.
 */
class EffectsProvider(
    private val context: Application,
    private val source: PhotoLicenseSource
) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * In the first pass, a filter's key is its name without spaces in lower case, and the first
     * entry with a given key wins. In the second pass the config order is kept, so a name listed
     * twice yields two items. With no readable config the result is empty.
     */
    suspend fun loadFilters(): List<PhotoEditorActionEffect> {
        val lutMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher) {
            run {
                val configJson = loadConfig() ?: return@run
                val filtersArray = configJson.optJSONArray("filters") ?: return@run
                for (i in 0 until filtersArray.length()) {
                    val filterName = filtersArray.getString(i)
                    val key = filterName.replace(" ", "").lowercase()
                    if (!lutMap.containsKey(key)) {
                        val effectName = filterName.replace(" ", "")
                        lutMap[key] = PhotoEditorActionEffect(
                            id = "Filter/${effectName}",
                            effectId = effectName,
                            parameter = 0.85f
                        )
                    }
                }
            }
        }
        val result = ArrayList<PhotoEditorActionEffect>()
        collectMatchingEffects(lutMap, loadConfig()?.optJSONArray("filters"), result)
        return result
    }

    suspend fun loadForegrounds(): List<PhotoEditorActionEffect> {
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher) {
            val assetManager = source.context.assets
            var files: Array<String>? = null
            // Assets are listed under fg_images, while the external sources are listed from the
            // root of their directory. INLINE_CONTENT lists nothing, so the result is empty.
            when (source.type.value) {
                LicenseSourceType.ASSETS -> files = assetManager.list("fg_images")
                LicenseSourceType.EXTERNAL_CACHE -> files = source.cacheDir.list()
                LicenseSourceType.EXTERNAL_FILES -> files = source.filesDir.list()
                LicenseSourceType.INLINE_CONTENT -> files = null
            }
            if (files == null) {
                return@withContext
            }
            // The key is the file name up to its last dot, in lower case; a name without a dot is
            // kept whole. A later file with the same key replaces the earlier one. For example,
            // "Neon.png" gives key "neon", id "FgBg/fg_images/Neon.png" and effectId "Neon".
            val bgNames = files.map { it.substringBeforeLast(".").lowercase() }
            bgNames.forEachIndexed { index, name ->
                val bgFile = "fg_images/${files[index].replace(" ", "")}"
                val bgEffectName = files[index].substringBeforeLast(".").replace(" ", "")
                bgMap[name] = PhotoEditorActionEffect(
                    id = "FgBg/$bgFile",
                    effectId = bgEffectName,
                    parameter = 0.5f
                )
            }
        }
        val backgroundsArray = loadConfig()?.optJSONArray("foregrounds")
        val result = ArrayList<PhotoEditorActionEffect>()
        collectMatchingEffects(bgMap, backgroundsArray, result)
        return result
    }

    suspend fun loadBackdrops(): List<PhotoEditorActionEffect> {
        // Blur has no file behind it, so it is always the first entry, even when the listing or
        // the config is missing.
        val blurOption = PhotoEditorActionEffect(
            "Background/Blur",
            R.string.effects_backdrop_blur,
            EditorAction.EFFECTS,
            EffectCategory.BACKDROP,
            "Blur",
            R.drawable.background_blur,
            script = "Background.blur(0.6)"
        )
        val result = ArrayList<PhotoEditorActionEffect>()
        result.add(blurOption)
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher) {
            val assetManager = source.context.assets
            val files = assetManager.list("backgrounds") ?: return@withContext
            val bgNames = files.map { it.substringBeforeLast(".").lowercase() }
            bgNames.forEachIndexed { index, name ->
                val bgFile = "backgrounds/${files[index].replace(" ", "")}"
                val bgEffectName = files[index].substringBeforeLast(".").replace(" ", "")
                bgMap[name] = PhotoEditorActionEffect(
                    id = "Background/$bgFile",
                    category = EffectCategory.BACKDROP,
                    effectId = bgEffectName
                )
            }
        }
        val backgroundsArray = loadConfig()?.optJSONArray("backdrops")
        collectMatchingEffects(bgMap, backgroundsArray, result)
        return result
    }

    suspend fun loadMakeups(): List<PhotoEditorActionEffect> {
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher) {
            val assetManager = source.context.assets
            val files = assetManager.list("makeups") ?: return@withContext
            val bgNames = files.map { it.substringBeforeLast(".").lowercase() }
            bgNames.forEachIndexed { index, name ->
                val bgFile = "makeups/${files[index].replace(" ", "")}"
                val bgEffectName = files[index].substringBeforeLast(".").replace(" ", "")
                bgMap[name] = PhotoEditorActionEffect(
                    id = "Makeup/$bgFile",
                    effectId = bgEffectName,
                    parameter = 1.0f
                )
            }
        }
        val backgroundsArray = loadConfig()?.optJSONArray("makeups")
        val result = ArrayList<PhotoEditorActionEffect>()
        collectMatchingEffects(bgMap, backgroundsArray, result)
        return result
    }

    /**
     * Adds to [result] a copy of every effect whose name (spaces removed, lower case) is listed in [jsonArray],
     * keeping the name as written in the config.
     */
    fun collectMatchingEffects(
        effectMap: Map<String, PhotoEditorActionEffect>,
        jsonArray: JSONArray?,
        result: MutableList<PhotoEditorActionEffect>
    ) {
        // A missing array adds nothing and leaves what result already holds, such as the leading
        // Blur entry.
        if (jsonArray == null) return
        for (i in 0 until jsonArray.length()) {
            val original = jsonArray.getString(i)
            val key = original.replace(" ", "").lowercase()
            val effect = effectMap[key]
            if (effect != null) {
                result.add(effect.copy(effectId = original))
            }
        }
    }

    /**
     * An unreadable source yields "", which JSONObject rejects, so null is what every loader sees
     * when no config is available.
     */
    fun loadConfig(): JSONObject? = try {
        val jsonString = readAssetOrFile("app_content_config.json")
        JSONObject(jsonString)
    } catch (e: JSONException) {
        null
    }

    /**
     * Returns 0 when no drawable matches; 0 is never a valid resource id.
     */
    fun getLipsIconRes(effectId: String): Int {
        val resName = "ic_lips_${effectId.lowercase()}"
        return context.getResourceIdOrNull(resName, "drawable") ?: 0
    }

    fun readAssetOrFile(name: String): String = when (source.type.value) {
        LicenseSourceType.ASSETS -> source.context.assets.open("bnb-resources/photo_editor/Beauty/$name")
        LicenseSourceType.EXTERNAL_CACHE -> FileInputStream(File(source.cacheDir, name))
        LicenseSourceType.EXTERNAL_FILES -> FileInputStream(File(source.filesDir, name))
        // INLINE_CONTENT has no stream and falls through to the empty-string branch below.
        LicenseSourceType.INLINE_CONTENT -> null
    }?.let {
        try {
            val size: Int = it.available()
            val buffer = ByteArray(size)
            it.read(buffer)
            it.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            Log.w(TAG, "Error getting effects JSON")
            ""
        }
    } ?: run {
        Log.w(TAG, "Cannot read file: stream is empty")
        ""
    }

    companion object {
        private const val TAG = "EffectFeaturesProvider"
    }
}
