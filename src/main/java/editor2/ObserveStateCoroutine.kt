/*
 * Passes each player state to a type-0 EffectsFlowCollector until playerStateFlow completes.
 */
package editor2

internal suspend fun EditorViewModel2.observeState() {
playerStateFlow.collect(
EffectsFlowCollector(this, 0)
)
}
