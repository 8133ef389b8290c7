/*
 * Acts as a flow collector whose behaviour depends on kind: kind 0 treats each value as a search
 * query for the MusicLibraryViewModel in source, kind 1 writes each value into that view model's
 * errorState, and any other kind passes a stack's top entry on to the collector held in source.
 */
package app.garnerex

import android.util.Log
import audio.browser.BrowserState
import audio.browser.Categories
import audio.browser.Empty
import audio.browser.Tracks
import java.util.Stack
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kind 0 runs a search for each emitted query, kind 1 stores each emitted state,
 * any other kind forwards the top of each emitted stack to [source].
 */
class BrowserStateCollector(val kind: Int, val source: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val text = value as String
                val viewModel = source as MusicLibraryViewModel
                // The load that runs depends on the content currently held in errorState, and
                // content of any type not tested below is ignored.
                val content = (viewModel.errorState.value as BrowserState?)?.content

                if (content is Categories) {
                    viewModel.loadItems(content.category, text, viewModel.searchProvider)
                } else if (content is Tracks) {
                    viewModel.loadTracks(text, content.category, viewModel.searchProvider)
                } else if (content is Empty) {
                    // With no category to search within, the query goes to playerController rather
                    // than searchProvider.
                    viewModel.loadTracks(text, provider = viewModel.playerController)
                } else if (content == null) {
                    Log.w("AudioBrowserV1", "Unhandled state - No content data!", null)
                }
            }
            1 -> {
                val state = value as BrowserState?
                (source as MusicLibraryViewModel).errorState.value = state
            }
            else -> {
                val stack = value as Stack<*>
                // An empty stack forwards null instead of throwing from peek.
                val top = if (!stack.empty()) stack.peek() as BrowserState? else null
                @Suppress("UNCHECKED_CAST")
                (source as FlowCollector<BrowserState?>).emit(top)
            }
        }
    }
}
