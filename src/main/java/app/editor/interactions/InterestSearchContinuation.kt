package app.editor.interactions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits out the search delay before publishing a fresh result
internal suspend fun searchInterests(viewModel: TimeoutJobHolder) {
    // Cancelling the coroutine during the delay means no result is published.
    delay(viewModel.timeoutMillis)
    viewModel.store.postValue(InterestsSuccess())
}

/**
 * The interest search for [query] that InterestTextWatcher starts as the interest field changes;
 * the next change cancels it.
 */
class InterestSearchContinuation(
    val jobHolder: TimeoutJobHolder,
    val query: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = searchInterests(jobHolder)
}
