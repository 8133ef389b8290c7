/*
 * Supplies the effect list from three places: bundled asset effects, a backend, and a local store.
 * `prepare` parses prioritized asset effects right away, then fills in the others on a background
 * coroutine. `loadEffects` merges the backend list with stored effects and writes the result back
 * to the store. `loadEffect` downloads one archive and records its preview path. `observeEffects`
 * exposes the local store, so any of these writes reach observers through it.
 */
package app.effects5

import android.content.res.AssetManager
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import result.EffectsLoadResult
import result.Error
import result.Success
import app.reports.EffectRepository
import app.reports.loadLocalEffects
import app.reports.savePreview
import utils.FileHelper
import app.effects.remote.EffectsRemoteDataSource
import app.effects.remote.fetchRemoteEffects
import app.effects.remote.loadEffectArchive
import storage.EffectsParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EffectsRepository(
    val remoteSource: EffectsRemoteDataSource,
    val localSource: EffectRepository,
    val parser: EffectsParser,
    val fileStorage: FileHelper,
    private val assets: AssetManager,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EffectsSource {
    override fun prepare(set: Set<String>) {
        // `list` can return null; `orEmpty` turns a missing folder into no names.
        val effects = assets.list("bnb-resources/effects")?.toList().orEmpty()
        // For example, assets [a, b, c] with set {b} leave [a, c] to load later.
        val neededEffects = effects.filterNot { it in set }
        val before = SystemClock.elapsedRealtime()
        // Parses the prioritized names on the calling thread, timed by the two clock reads around
        // it.
        val backendEffects = parser.load(set.toList())
        val after = SystemClock.elapsedRealtime()
        Log.d(
            "EffectsRepository",
            "prepare backend effects: available = $effects, " +
                    "prioritized = $set, " +
                    "remaining = $neededEffects, " +
                    "time to load prioritized = ${after - before} "
        )
        // `prepare` returns before the remaining effects are parsed, and this coroutine is not
        // tied to the caller's lifetime.
        GlobalScope.launch(ioDispatcher) {
            PrepareEffectsSuspend(this@EffectsRepository, backendEffects, neededEffects)()
        }
    }

    override fun observeEffects(): LiveData<EffectsLoadResult<List<ArEffect>>> {
        return localSource.getEffects()
    }

    override suspend fun loadEffects(): EffectsLoadResult<List<ArEffect>> {
        try {
            val remoteResult = remoteSource.fetchRemoteEffects()

            // Any non-Success remote result is returned unchanged and the store is not touched.
            if (remoteResult !is Success) {
                return remoteResult
            }

            val localResult = localSource.loadLocalEffects()

            if (localResult !is Success) {
                return localResult
            }

            val effects = remoteResult.data.toMutableList()

            // Effects with a null eTag are always kept; the rest are matched to backend entries by
            // name.
            localResult.data.forEach { local ->
                if (local.eTag == null) {
                    effects.add(local)
                } else {
                    val index = effects.indexOfFirst {
                        it.name == local.name
                    }

                    if (index == -1) {
                        // The local effect is missing from the backend list
                        CheckEffectFileSuspend(this, local)()
                    } else if (effects[index].eTag == local.eTag &&
                        effects[index].arType != local.arType
                    ) {
                        // Same eTag but a different arType keeps the local entry with the
                        // backend's arType.
                        effects[index] = local.copy(arType = effects[index].arType)
                    } else if (effects[index].eTag == local.eTag) {
                        // Same eTag keeps the local entry as is; a different eTag leaves the
                        // backend entry in place.
                        effects[index] = local
                    }
                }
            }
            localSource.insertEffects(effects)
        } catch (exception: Exception) {
            Log.w("BackendEffectsRepo", exception)
            return Error(exception)
        }
        // The returned list is re-read from the store, so it reflects what was just inserted.
        return localSource.loadLocalEffects()
    }

    override suspend fun loadEffect(effect: ArEffect): EffectsLoadResult<ArEffect> {
        return when (val fileResult = remoteSource.loadEffectArchive(effect.uri)) {
            is Success -> {
                // The archive result is a folder path, so "x" gives the preview "x/preview.png".
                val result = effect.copy(
                    uri = fileResult.data,
                    preview = fileResult.data + "/preview.png"
                )
                localSource.savePreview(result)
                Success(result)
            }
            else -> fileResult as Error
        }
    }
}
