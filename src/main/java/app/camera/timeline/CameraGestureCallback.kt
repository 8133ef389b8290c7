package app.camera.timeline

import android.view.MotionEvent
import android.view.ScaleGestureDetector

/** Receives the gestures made on the camera preview. */
interface CameraGestureCallback {
    /** A pinch: zooms the camera. Returns whether the gesture was handled. */
    fun onScale(detector: ScaleGestureDetector): Boolean

    /** A vertical drag over the preview. Returns whether the gesture was handled. */
    fun onVerticalScroll(start: MotionEvent, current: MotionEvent, distanceX: Float, distanceY: Float): Boolean

    /** A tap on the preview at the given point of a view of the given size. */
    fun onSingleTap(x: Float, y: Float, width: Int, height: Int)

    /** A double tap on the preview. */
    fun onDoubleTap()
}
