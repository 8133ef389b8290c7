package reporting

/** Turns an analytics event into the properties that are sent with it. */
interface EventConverter {
    fun convert(event: AnalyticsEvent): Map<String, Any?>
}
