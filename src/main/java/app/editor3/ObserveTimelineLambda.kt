/*
 * Suspends while collecting the host's timeline events, passing each event to the given
 * TimelineObserver through a ValueCollector.
 */
package app.editor3

import kotlinx.coroutines.CoroutineScope
import listeners.ValueCollector

class ObserveTimelineLambda(
    private val host: EditorViewModel,
    private val observer: TimelineObserver
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.timelineEvents.collect(ValueCollector(12, observer))
    }
}
