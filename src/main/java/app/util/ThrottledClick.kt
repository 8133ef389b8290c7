package app.util

import android.view.View

/** AppUtils.setThrottledClickListener on this view: clicks closer than the interval are dropped. */
fun View.setThrottledClickListener(interval: Int, onClick: (View) -> Unit) {
    AppUtils.setThrottledClickListener(this, interval) { onClick(this) }
}
