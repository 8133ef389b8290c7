package app.ui

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the last accepted one are dropped. */
const val THROTTLED_CLICK_INTERVAL_MS = 500L

/**
 * Sets a click listener that runs [onClick] at most once per [THROTTLED_CLICK_INTERVAL_MS]: a
 * click that comes sooner after the last accepted one is dropped. The first click always runs.
 */
fun View.setThrottledClickListener(onClick: (View) -> Any?) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= THROTTLED_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick(view)
        }
    }
}
