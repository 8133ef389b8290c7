/*
 * Suspends until the flow completes, handing each value to a collector built around the view
 * model.
 */
package app.garnerex

import kotlinx.coroutines.flow.Flow

suspend fun collectFlowCoroutine(flow: Flow<*>, viewModel: MusicLibraryViewModel) {
    flow.collect(BrowserStateCollector(1, viewModel))
}
