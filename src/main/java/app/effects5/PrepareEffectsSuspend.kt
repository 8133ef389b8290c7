/*
 * Rebuilds the local effect store. Parsing the remaining asset effects and loading prepared
 * effects run concurrently while the store is cleared.
 */
package app.effects5

import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import app.reports.clearEffects
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class PrepareEffectsSuspend(
    private val repository: EffectsRepository,
    private val backendEffects: List<ArEffect>,
    private val remainingEffects: List<String>
) {
    suspend operator fun invoke() {
        with(repository.localSource) {
            coroutineScope {
                val remaining = async { repository.parser.load(remainingEffects) }
                val prepared = async { LoadPreparedEffectsSuspend(repository)() }
                clearEffects()
                val effects = remaining.await() + backendEffects
                // Prepared effects go first, then remaining ones, then backend ones, in one
                // insert.
                insertEffects(prepared.await() + effects)
            }
        }
    }
}
