/*
 * Debounces the view model's track requests and passes each settled query to a kind 0
 * BrowserStateCollector, which starts the matching search.
 */
package app.garnerex

import app.gesture.CallbackDispatcher
import kotlinx.coroutines.flow.debounce

/** How long a query must stay unchanged before its search runs. */
private const val SEARCH_DEBOUNCE_MS = 300L

internal suspend fun collectState(viewModel: MusicLibraryViewModel) {
    val requests = viewModel.trackRequests
    val transform: suspend kotlinx.coroutines.CoroutineScope.(kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit =
        { collector -> requests.debounce(SEARCH_DEBOUNCE_MS).collect(collector) }
    val flow = CallbackDispatcher(3, transform)
    flow.collect(BrowserStateCollector(0, viewModel))
}
