package app.editor.interactions

import kotlinx.coroutines.delay

// Waits out the search delay before publishing a fresh result
internal suspend fun searchInterests(viewModel: InterestViewModel) {
    // Cancelling the coroutine during the delay means no result is published.
    delay(viewModel.searchDelayMillis)
    viewModel.searchResults.i(InterestSearchResult())
}
