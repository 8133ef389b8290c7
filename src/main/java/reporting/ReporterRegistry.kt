package reporting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import player.ConfigHolder

object ReporterRegistry {

    @JvmField
    @Volatile
    var reporters: ArrayList<AnalyticsReporter> = arrayListOf()
    @JvmField
    val mutex: Mutex = Mutex()
    @JvmField
    val placeholder: AnalyticsReporter = PlaceholderReporter()
    @JvmField
    val scope: CoroutineScope = CoroutineScope(ConfigHolder.config.ioDispatcher)
    @JvmStatic
    fun launchReporter(reportEvent: AnalyticsEvent) {
        scope.launch {
            reportEvent.dispatchEvent()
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
}
