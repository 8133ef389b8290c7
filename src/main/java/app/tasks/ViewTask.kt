package app.tasks

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * A task posted on a view. Kind 22 (the V2 editor's text input on resume): focuses [view] and
 * shows the soft keyboard for it.
 */
class ViewTask(
    private val view: View,
    private val kind: Int,
    private val inputMethodManager: InputMethodManager,
) : Runnable {

    override fun run() {
        view.requestFocus()
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
