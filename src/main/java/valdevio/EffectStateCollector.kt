/*
 * A coroutine body that collects the fragment view model's effectsState into the binding through
 * BindingStateCollector kind 2, returning only when that flow completes.
 */
package valdevio

import app.editor.binding.FragmentTimelineEditorBinding
import app.editor.timeline.BindingStateCollector
import kotlinx.coroutines.CoroutineScope

class EffectStateCollector(
    val fragment: TimelineEditorFragment,
    val binding: FragmentTimelineEditorBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.effectsState
            .collect(BindingStateCollector(binding, 2))
    }
}
