package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.LoadError
import app.audio2.LoadResult
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import util.toLoadingState

/**
 * Same as loadTracksContinuation but waits 500 ms first. Both run in viewModelScope, so clearing
 * the view model cancels the wait.
 */
internal suspend fun loadTracksDelayed(viewModel: GarneRexViewModel) {
    val result: LoadResult = viewModel.viewModelScope.async(Dispatchers.IO) {
        delay(500)
        viewModel.requestTracks()
    }.await()

    when (result) {
        is LoadSuccess -> viewModel.loadingState.postValue(result.items.toLoadingState())
        else -> viewModel.handleLoadingError(result as? LoadError)
    }
}
