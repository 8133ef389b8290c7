/*
 * Rebuilds the effects store from three lists: effects already stored, effects loaded from the
 * remaining list, and backend effects. All three are written back in one insert after the store is
 * cleared.
 */
package app.effects5

import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class SyncEffectsSuspend(
    private val repository: LocalEffectsRepository,
    private val backendEffects: List<ArEffect>,
    private val remainingEffects: List<ArEffect>
) {
    suspend operator fun invoke() {
        with(repository.effectsStore) {
            coroutineScope {
                // Both loads start concurrently; stored effects are awaited before the store is cleared.
                val loaded = async { LoadLocalEffectsSuspend(repository, remainingEffects)() }
                val stored = async { LoadStoredEffectsSuspend(repository)() }
                stored.await()
                clearEffects()
                val effects = loaded.await() + backendEffects
                // A second `await` returns the already computed stored list without loading again.
                insertEffects(stored.await() + effects)
            }
        }
    }
}
