/*
 * Runs initEffectData on Dispatchers.IO and suspends until it finishes.
 */
package valdevio

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initEffectsLauncher(viewModel: CaptionsEditorViewModel) {
    withContext(Dispatchers.IO) { initEffectData(viewModel) }
}
