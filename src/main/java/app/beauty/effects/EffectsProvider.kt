/*
 * Builds the editor's lists of filters, foregrounds, backdrops and makeups from a folder loader
 * plus a JSON config. Each load method fills a fresh map by running its loader on the IO
 * dispatcher. It then reads app_content_config.json through readAssetOrFile and keeps only the map
 * entries named in the config's matching array, in config order. Where the config is read from
 * depends on the license source type, and each loader is handed this provider along with the map
 * to fill.
 */
package app.beauty.effects

import android.app.Application
import android.util.Log
import app.effects.parcel.EditorAction
import app.effects.parcel.EffectCategory
import app.effects.parcel.PhotoEditorActionEffect
import app.effects.parcel.copy
import app.media.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import photo.license.LicenseSourceType
import photo.license.PhotoLicenseSource

class EffectsProvider(
    @JvmField val context: Application,
    @JvmField val source: PhotoLicenseSource
) {

    /**
     * Only the folder loaders run on this dispatcher; loadConfig is called afterwards on the
     * caller's context.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The loader keys each LUT by its lower-case file name, a later file replacing an earlier one.
     * The config order is then kept, so a name listed twice yields two items. With no readable
     * config the result is empty.
     */
    suspend fun loadFilters(): List<PhotoEditorActionEffect> {
        val lutMap = mutableMapOf<String, PhotoEditorActionEffect>()
        // withContext returns only after the loader finishes, so lutMap is complete before it is
        // matched against the config.
        withContext(ioDispatcher, loader(LutsLoader(this, lutMap, null)))
        val result = ArrayList<PhotoEditorActionEffect>()
        collectMatchingEffects(lutMap, loadConfig()?.optJSONArray("filters"), result)
        return result
    }

    suspend fun loadForegrounds(): List<PhotoEditorActionEffect> {
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher, loader(ForegroundsLoader(this, bgMap, null)))
        // The config is read and parsed again on every call, so each load method works from its
        // own copy.
        val backgroundsArray = loadConfig()?.optJSONArray("foregrounds")
        val result = ArrayList<PhotoEditorActionEffect>()
        collectMatchingEffects(bgMap, backgroundsArray, result)
        return result
    }

    suspend fun loadBackdrops(): List<PhotoEditorActionEffect> {
        // The blur entry is built here rather than loaded and goes first, so the backdrop list
        // holds it even when the folder and config yield nothing.
        val blurOption = PhotoEditorActionEffect(
            "Background/Blur",
            R.string.effects_backdrop_blur,
            EditorAction.EFFECTS,
            EffectCategory.BACKDROP,
            "Blur",
            R.drawable.background_blur,
            jsCallString = "Background.blur(0.6)"
        )
        val result = ArrayList<PhotoEditorActionEffect>()
        result.add(blurOption)
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher, loader(BackdropsLoader(this, bgMap, null)))
        val backgroundsArray = loadConfig()?.optJSONArray("backdrops")
        collectMatchingEffects(bgMap, backgroundsArray, result)
        return result
    }

    suspend fun loadMakeups(): List<PhotoEditorActionEffect> {
        val bgMap = mutableMapOf<String, PhotoEditorActionEffect>()
        withContext(ioDispatcher, loader(MakeupsLoader(this, bgMap, null)))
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
        if (jsonArray == null) return
        for (i in 0 until jsonArray.length()) {
            val original = jsonArray.getString(i)
            // For example, the config entry "Dark Mood" is looked up under the key "darkmood";
            // entries with no map key are skipped without a log.
            val key = original.replace(" ", "").lowercase()
            val effect = effectMap[key]
            if (effect != null) {
                // The map's effect keeps its own name; only the added copy takes the config's
                // spelling.
                result.add(effect.copy(name = original))
            }
        }
    }

    /**
     * An IOException from opening the stream or a JSONException from parsing becomes null, which
     * the load methods treat as an absent array.
     */
    fun loadConfig(): JSONObject? = try {
        val jsonString = readAssetOrFile("app_content_config.json")
        JSONObject(jsonString)
    } catch (e: JSONException) {
        null
    } catch (e: IOException) {
        null
    }

    fun getLipsIconRes(effectId: String): Int {
        // For example, the effectId "Red" looks up the drawable named "ic_lips_red".
        val resName = "ic_lips_${effectId.lowercase()}"
        return AppUtils.findResourceId(context, resName, "drawable")
    }

    /**
     * INLINE_CONTENT has no stream and falls to the last branch. Read failures and that case yield
     * an empty string, which JSONObject rejects, so loadConfig returns null. Errors from opening a
     * stream are thrown before the let block and reach the caller.
     */
    fun readAssetOrFile(name: String): String = when (source.type.value) {
        LicenseSourceType.ASSETS -> source.context.assets.open("bnb-resources/photo_editor/Beauty/$name")
        LicenseSourceType.EXTERNAL_CACHE -> FileInputStream(File(source.cacheDir, name))
        LicenseSourceType.EXTERNAL_FILES -> FileInputStream(File(source.filesDir, name))
        LicenseSourceType.INLINE_CONTENT -> null
    }?.let {
        try {
            // The buffer is sized from available() and filled by a single read call before the
            // stream is closed.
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

    /**
     * The folder loaders are suspend lambdas over a scope (the Java loaders fill the map they were
     * given); this hands one to withContext.
     */
    @Suppress("UNCHECKED_CAST")
    private fun loader(block: Any): suspend CoroutineScope.() -> Any? = block as suspend CoroutineScope.() -> Any?

    companion object {
        private const val TAG = "EffectFeaturesProvider"
    }
}
