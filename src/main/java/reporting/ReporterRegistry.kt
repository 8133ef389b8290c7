package reporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import player.ConfigHolder

class ReporterRegistry { companion object {

    @JvmField
    @Volatile
    var reporters: MutableList<AnalyticsReporter> = arrayListOf()
    @JvmField
    val mutex: Mutex = Mutex()
    @JvmField
    val placeholder: AnalyticsReporter = PlaceholderReporter()
    @JvmField
    val scope: CoroutineScope = CoroutineScope(ConfigHolder.config.ioDispatcher)
    @JvmStatic
    fun launchReporter(reportEvent: AnalyticsEvent) {
        scope.launch {
            report(reportEvent)
        }
    }
    suspend fun addReporter(reporter: AnalyticsReporter) {
        // Adds are serialized by the mutex because ArrayList is not synchronized.
        mutex.withLock {
            // Only this exact placeholder instance is refused, by identity.
            if (reporter === placeholder) throw IllegalArgumentException("Cannot add reporter into itself.")
            reporters.add(reporter)
        }
    }

    /** The registry's own reporter: it hands each event to every added reporter. */
    val defaultReporter: AnalyticsReporter get() = placeholder

    /** Reports [event] to every added reporter, one at a time, in the order they were added. */
    @JvmStatic
    suspend fun report(event: AnalyticsEvent) {
        mutex.withLock { defaultReporter.report(event) }
    }
} }
