package animation2

import android.content.Context

/** A toast at the top of the screen (UiHelpersKt.showTopToast with no extra offset). */
fun Context.showTopToast(text: String) = UiHelpersKt.showTopToast(0, this, text)
