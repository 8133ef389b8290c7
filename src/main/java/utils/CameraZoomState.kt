package utils

/**
 * The camera zoom as a fraction from 0 (no zoom) to 1 (the camera's maximum), shared by the pinch
 * gesture and the screens that reset or restore it.
 */
object CameraZoomState {
    @JvmStatic
    var zoom: Float = 0f
}
