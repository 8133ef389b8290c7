package app.editor.effects

import app.editor.binding.PlaybackEditorBinding

/**
 * Collects the timeline view model's effects flow into [ThumbsFlowCollector] for as long as the scope lives.
 */
class EffectFlowCollector(
    private val owner: TimelineEditorFragment,
    private val effects: PlaybackEditorBinding
) {

    /**
     * This suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() {
        val flow = owner.getViewModel().effectsFlow
        val collector = ThumbsFlowCollector(effects, 0)
        flow.collect(collector)
    }
}
