package reporting

/** Receives every analytics event that [ReporterRegistry] reports. */
interface AnalyticsReporter {
    fun report(event: AnalyticsEvent)
}
