/*
 * Runs the view model's track request on the IO dispatcher in viewModelScope and waits for it.
 * Items are then posted to loadingState as a new list, or errors are passed on.
 * LoadTracksContinuation wraps this as a launchable block.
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

internal suspend fun loadTracksContinuation(viewModel: GarneRexViewModel) {
    val result: LoadResult = viewModel.viewModelScope.async(Dispatchers.IO) {
        viewModel.requestTracks()
    }.await()

    // Any result other than LoadSuccess goes to handleLoadingError, and a result that is not a
    // LoadError arrives there as null.
    when (result) {
        is LoadSuccess -> viewModel.loadingState.postValue(ArrayList(result.items))
        else -> viewModel.handleLoadingError(result as? LoadError)
    }
}

/** The launch block for loadTracksContinuation. */
class LoadTracksContinuation(
    private val viewModel: GarneRexViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadTracksContinuation(viewModel)
}
