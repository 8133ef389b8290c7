/*
 * A suspend function object that passes the given timeline effects and the current video size to
 * the effects manager's heavy-effect preparation.
 */
package app.editor3

import kotlinx.coroutines.CoroutineScope

class SubmitEffectsLambda(
    private val presenter: EditorViewModel,
    private val items: List<app.effects4.TimelineEffect>
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.effectsManager.prepareHeavyEffects(
            items,
            presenter.getVideoSize()
        )
    }
}
