package app.reports

import android.util.Log
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.withContext
import result.EffectsLoadResult
import result.Error
import result.Success
import storage.EffectsStorage
import java.io.File

/* The suspending calls of [EffectRepository] that the effects repository makes, besides
   insertEffects. Each runs on the store's I/O dispatcher. */

/** The effects the database holds, or the failure that reading them met. */
suspend fun EffectRepository.loadLocalEffects(): EffectsLoadResult<List<ArEffect>> =
    withContext(ioDispatcher) {
        try {
            Success(effectDao.getEffects())
        } catch (e: Exception) {
            Log.w("EffectRepository", "Cannot read effects", e)
            Error(e)
        }
    }

/**
 * Stores a downloaded effect with its new uri and preview in place of the remote one, and keeps its
 * ETag in its folder: the store is rebuilt from the folders at each prepare (storage.EffectsParser.loadAll).
 */
suspend fun EffectRepository.savePreview(effect: ArEffect) {
    withContext(ioDispatcher) { effect.eTag?.let { File(effect.uri, EffectsStorage.ETAG_FILE).writeText(it) } }
    insertEffects(listOf(effect))
}

suspend fun EffectRepository.deleteEffect(effect: ArEffect) =
    withContext(ioDispatcher) { effectDao.deleteEffect(effect) }

suspend fun EffectRepository.clearEffects() = withContext(ioDispatcher) { effectDao.clearEffects() }
