/*
 * Suspends while collecting musicFlow into a UiFlowCollector built with 9 and the overlay binding.
 */
package editor2

import app.editor.binding.OverlayBinding
import app.editor2.UiFlowCollector

suspend fun EditorViewModel2.observeRequestFlow(request: OverlayBinding) {
    musicFlow.collect(UiFlowCollector(9, request))
}
