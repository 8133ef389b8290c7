package com.fenriro.sdk.cameraui.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.ScaleGestureHandler
import app.camera.timeline.CameraGestureCallback
import app.camera.timeline.TouchGestureHandler
import app.enumnames.EqualizerBottomSheet

class CameraGesturesView : View {

    private val scaleHandler: ScaleGestureHandler
    private val gestureHandler: EqualizerBottomSheet

    private var cameraGestureCallback: CameraGestureCallback? = null

    private var exposureGestureEnabled: Boolean = true

    fun getCameraGestureCallback(): CameraGestureCallback? {
        return cameraGestureCallback
    }

    /**
     * Every non-null event is consumed, so this view keeps receiving the whole gesture after
     * ACTION_DOWN. Only null events fall through to super.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            if (exposureGestureEnabled) {
                // The scroll detector is fed only while exposure gestures are enabled. The scale
                // detector is always fed.
                gestureHandler.gestureDetector.onTouchEvent(event)
            }
            scaleHandler.scaleGestureDetector.onTouchEvent(event)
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

    private fun onScale(detector: ScaleGestureDetector): Boolean {
        return if (exposureGestureEnabled) {
            // When gestures are disabled or no callback is set, the gesture is reported as handled
            // and nothing else happens.
            cameraGestureCallback?.onScale(detector) ?: true
        } else {
            true
        }
    }

    private fun onScroll(motionEvent1: MotionEvent?, motionEvent2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return if (exposureGestureEnabled) {
            // If either event is null, the method returns true early and the callback is skipped.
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
        scaleHandler = ScaleGestureHandler(context)
        scaleHandler.scaleListener = ::onScale
        gestureHandler = EqualizerBottomSheet(context)
        // The handlers must exist before the listener references are attached to them.
        gestureHandler.gestureListener = TouchGestureHandler(this)
        gestureHandler.scrollListener = ::onScroll
    }
}
