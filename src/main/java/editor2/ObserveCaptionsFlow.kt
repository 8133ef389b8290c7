/*
 * Suspends while collecting speedFlow into a UiFlowCollector built with 8 and the fragment.
 */
package editor2

import app.editor2.UiFlowCollector

suspend fun EditorViewModel2.observeCaptionsFlow(handler: EditorFragment) {
    speedFlow.collect(UiFlowCollector(8, handler))
}
