/*
 * A suspend function object that collects the view model's music effects flow with a
 * MusicEffectsCollector.
 */
package app.editor3

import kotlinx.coroutines.CoroutineScope

class ObserveStateLambda(
    private val owner: EditorViewModel
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.effectsManager.musicEffectsFlow.collect(MusicEffectsCollector(owner, 1))
    }
}
