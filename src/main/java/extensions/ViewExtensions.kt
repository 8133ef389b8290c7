package extensions

import android.view.View
import android.view.ViewGroup
import app.util.AppUtils

/** Sets the given margins; each one left out keeps the view's current margin. */
fun View.setMarginsWithFlags(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    AppUtils.setMarginsWithFlags(this, left, top, right, bottom, 0)
}
