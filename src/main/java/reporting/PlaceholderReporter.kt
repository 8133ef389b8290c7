package reporting

import android.util.Log

/**
 * The registry's own reporter ([ReporterRegistry.defaultReporter]): it stands for all reporters
 * at once and hands each event to every reporter the registry holds. A reporter that fails is
 * logged and the others still get the event.
 */
class PlaceholderReporter : AnalyticsReporter {
    override fun report(event: AnalyticsEvent) {
        ReporterRegistry.reporters.toList()
            .filter { it !== this }
            .forEach {
                try {
                    it.report(event)
                } catch (e: Exception) {
                    Log.w("ReporterRegistry", "Cannot report event = $event", e)
                }
            }
    }
}
