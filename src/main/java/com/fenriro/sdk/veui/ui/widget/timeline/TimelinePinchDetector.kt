package com.fenriro.sdk.veui.ui.widget.timeline

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.gesture.ScaleCallback

/**
 * The pinch of a timeline container: hands the pinch to [callback] (TimelineScaleListener) with the
 * factor since the pinch began, and tells the container's touch handlers, through [inProgress],
 * to leave those events alone.
 */
class TimelinePinchDetector(context: Context, private val callback: ScaleCallback) {

    var inProgress = false
        private set

    private var factor = 1f

    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            inProgress = true
            factor = 1f
            callback.onScaleBegin()
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            factor *= detector.scaleFactor
            callback.onScale(factor)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            callback.onScaleEnd()
            inProgress = false
        }
    })

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
