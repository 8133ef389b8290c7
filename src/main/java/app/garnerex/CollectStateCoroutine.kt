package app.garnerex

import app.gesture.CallbackDispatcher

internal suspend fun collectState(viewModel: MusicLibraryViewModel) {
    val requests = viewModel.trackRequests
    val transform = kotlinx.coroutines.flow.o_2(kotlinx.coroutines.flow.j_2(), requests, null)
    val flow = CallbackDispatcher(3, transform)
    // Kind 0 makes every emitted query start a load chosen from the current state.
    flow.collect(BrowserStateCollector(0, viewModel))
}
