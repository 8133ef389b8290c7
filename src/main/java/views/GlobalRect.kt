package views

import android.graphics.Rect
import android.view.View

/** Where this view is on the screen (its global visible rectangle), for hit tests with raw touch coordinates. */
fun View.globalRect(): Rect = Rect().also { getGlobalVisibleRect(it) }
