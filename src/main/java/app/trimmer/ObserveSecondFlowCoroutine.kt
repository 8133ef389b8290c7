/*
 * Collects positionFlow into ThumbsCollector with index 1 until the flow ends or the coroutine is
 * cancelled.
 */
package app.trimmer

suspend fun VideoTrimmerViewModel.observePositionFlow(fragment: VideoTrimmerFragment) {
    positionFlow.collect(ThumbsCollector(fragment, 1))
}
