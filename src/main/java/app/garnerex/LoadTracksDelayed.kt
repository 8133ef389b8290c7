/*
 * Waits 500 ms, then runs the view model's track request on the IO dispatcher in viewModelScope
 * and awaits it. Items are posted to loadingState as a new list, or errors go to
 * handleLoadingError. LoadTracksDelayed wraps this as a launchable block.
 */
package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import androidx.lifecycle.viewModelScope
import app.audio2.LoadError
import app.audio2.LoadResult
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

internal suspend fun loadTracksDelayed(viewModel: GarneRexViewModel) {
    val result: LoadResult = viewModel.viewModelScope.async(Dispatchers.IO) {
        // The wait sits inside the IO block, so await covers it, and cancelling viewModelScope
        // also cancels the pending delay.
        delay(500)
        viewModel.requestTracks()
    }.await()

    when (result) {
        is LoadSuccess -> viewModel.loadingState.postValue(ArrayList(result.items))
        else -> viewModel.handleLoadingError(result as? LoadError)
    }
}

/** The launch block for loadTracksDelayed. */
class LoadTracksDelayed(
    private val viewModel: GarneRexViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTracksDelayed(viewModel)
}
