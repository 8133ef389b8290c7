/*
 * Routes each value from a flow by the type given at construction. Type 0 reads values as player
 * states and applies position resets and deferred selections. Type 1 turns drawable lists into
 * prepared effects on preparedEffectsFlow, and any other type posts them as an EffectsListState.
 */
package editor2

import kotlinx.coroutines.flow.FlowCollector
import effects.status.PlayerState

class EffectsFlowCollector(
        val viewModel: EditorViewModel2, val type: Int) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when(type) {
            0 -> {
                // For type 0 every emitted value must be a PlayerState, or the cast throws.
                val state = value as PlayerState
                if (state == PlayerState.FINISHED) {
                    // When playback finishes, the position returns to the start position, or to 0
                    // when none is set.
                    viewModel.positionLive.value = viewModel.startPositionLive.value ?: 0
                }
                if (state == PlayerState.IDLE || state == PlayerState.FINISHED) {
                    // A selection deferred until the player is idle or finished is applied once,
                    // then cleared.
                    viewModel.pendingSelectionId?.let { viewModel.selectEffect(it) }
                    viewModel.pendingSelectionId = null
                }
            }
            1 -> handleDrawables(value as List<*>)
            else -> handleDrawables(value as List<*>)
        }
    }
    suspend fun handleDrawables(drawables: List<*>){
        when (type) {
            1 -> viewModel.preparedEffectsFlow.emit(viewModel.prepareEffects(drawables))
            else -> viewModel.effectsListLive.postValue(
                EffectsListState(drawables, viewModel.effectsListMode)
            )
        }
    }
}
