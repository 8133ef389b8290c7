package analytics

import android.util.Log

/**
 * What the user did with an alert; each one is reported when it happens. It is passed where an
 * alert takes an action to run for a button.
 */
enum class AlertEvent(val eventName: String) : () -> Unit {
    ALERT_CONFIRMED("alert_confirmed"),
    ALERT_CANCELLED("alert_cancelled"),
    ALERT_DISMISSED("alert_dismissed"),
    RESET_CONFIRMED("reset_confirmed"),
    RESET_DISMISSED("reset_dismissed");

    override fun invoke() {
        Log.d("AlertEvent", eventName)
    }
}
