package reporting

/** An event of the editors that their reporters may send (export finished, editor opened, ...). */
interface AnalyticsEvent
