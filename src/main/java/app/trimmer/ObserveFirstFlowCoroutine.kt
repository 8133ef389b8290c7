/*
 * Collects rangeFlow into ThumbsCollector with index 0 until the flow ends or the coroutine is
 * cancelled.
 */
package app.trimmer

suspend fun VideoTrimmerViewModel.observeRangeFlow(fragment: VideoTrimmerFragment) {
    rangeFlow.collect(ThumbsCollector(fragment, 0))
}
