package app.effects.ui

/** A screen that starts the camera preview once the camera permissions were answered. */
interface CameraPermissionListener {
    fun startPreview(granted: Boolean)
}
