package util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import app.util.AppUtils

/** Calls [onInsets] with each window insets this view is given, and passes them on unchanged. */
fun View.doOnApplyWindowInsets(onInsets: (WindowInsets) -> Unit) {
    setOnApplyWindowInsetsListener { view, insets ->
        onInsets(insets)
        view.onApplyWindowInsets(insets)
    }
    requestApplyInsets()
}

/** The input method manager of this context. */
fun Context.getInputMethodManager(): InputMethodManager = AppUtils.getInputMethodManager(this)

/** Clicks on this view closer than [interval] (AppUtils' interval id) to the last one are dropped. */
fun View.setOnThrottledClickListener(interval: Int, onClick: (View) -> Unit) {
    AppUtils.setThrottledClickListener(this, interval) { onClick(this) }
}

/** Sets the margins given, keeping the others, and lays the view out again. */
fun View.updateMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
    layoutParams = params
}
