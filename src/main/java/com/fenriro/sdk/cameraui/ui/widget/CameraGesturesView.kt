/*
 * Turns raw touches into pinch and scroll gestures for the camera: every event goes to a
 * ScaleGestureDetector, and to a GestureDetector only while the exposure gesture is enabled, both
 * reporting through one TouchGestureHandler. onScale and onScroll forward those gestures to an
 * optional CameraGestureCallback, which may be set or replaced at any time after construction.
 */
package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.GestureDetector
import app.camera.timeline.CameraGestureCallback
import app.camera.timeline.TouchGestureHandler

class CameraGesturesView : View {

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    private var cameraGestureCallback: CameraGestureCallback? = null

    private var exposureGestureEnabled: Boolean = true

    fun getCameraGestureCallback(): CameraGestureCallback? {
        return cameraGestureCallback
    }

    /**
     * Claims every non-null event by returning true, so later events of the same gesture keep
     * arriving here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (exposureGestureEnabled) {
                gestureDetector.onTouchEvent(event)
            }
            scaleDetector.onTouchEvent(event)
            return true
        }
        return super.onTouchEvent(event)
    }

    fun setCameraGestureCallback(callback: CameraGestureCallback?) {
        this.cameraGestureCallback = callback
    }

    fun setExposureGestureEnabled(enabled: Boolean) {
        this.exposureGestureEnabled = enabled
    }

    /**
     * The enabled flag gates this too, so turning it off silences pinches even though the scale
     * detector still sees events; with no callback the result is true.
     */
    fun onScale(detector: ScaleGestureDetector): Boolean {
        return if (exposureGestureEnabled) {
            cameraGestureCallback?.onScale(detector) ?: true
        } else {
            true
        }
    }

    /**
     * A null start or end event makes the whole method return true before the callback runs.
     */
    fun onScroll(motionEvent1: MotionEvent?, motionEvent2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return if (exposureGestureEnabled) {
            cameraGestureCallback?.onVerticalScroll(
                motionEvent1 ?: return true,
                motionEvent2 ?: return true,
                distanceX,
                distanceY
            ) ?: true
        } else {
            true
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // One handler serves both detectors and hands the gestures back to this view.
        val handler = TouchGestureHandler(this)
        scaleDetector = ScaleGestureDetector(context, handler)
        gestureDetector = GestureDetector(context, handler)
    }
}
