package com.fenriro.sdk.core.ui

import android.os.SystemClock
import android.view.View
import app.media.ThrottleTimer

/**
 * Runs [action] on a click of this view, at most once per ThrottleTimer interval (500 ms): taps
 * that follow sooner are dropped.
 */
fun View.doWithDebounce(action: (View) -> Unit) {
    val timer = ThrottleTimer()
    setOnClickListener { view ->
        if (timer.isIntervalElapsed()) {
            timer.lastTimestamp = SystemClock.elapsedRealtime()
            action(view)
        }
    }
}
