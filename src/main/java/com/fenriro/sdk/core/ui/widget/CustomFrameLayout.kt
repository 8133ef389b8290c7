/*
 * A frame layout that passes every touch event reaching its onTouchEvent to one optional listener
 * and always reports the event as consumed.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class CustomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var motionEventListener: ((MotionEvent) -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        motionEventListener?.invoke(event)
        // Returning true even when no listener is set keeps the rest of the gesture coming to this
        // view.
        return true
    }

    /**
     * A new listener replaces the previous one.
     */
    fun setMotionEventListener(listener: (MotionEvent) -> Unit) {
        motionEventListener = listener
    }

}
