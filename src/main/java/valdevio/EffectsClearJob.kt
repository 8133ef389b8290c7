/*
 * Frees the resources of each in-memory effect absent from initialEffects, then runs
 * ResetEffectsJob on the main dispatcher, and only after that calls onFinished.
 */
package valdevio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EffectsClearJob(
    private val viewModel: CaptionsEditorViewModel,
    private val onFinished: () -> Unit
) {

    suspend fun run() {
        with(viewModel) {
            for (effect in getObjectEffectInMemoryAll() - initialEffects) {
                clearEffectResources(effect)
            }
        }
        withContext(Dispatchers.Main) {
            ResetEffectsJob(viewModel).run()
        }
        onFinished()
    }
}
