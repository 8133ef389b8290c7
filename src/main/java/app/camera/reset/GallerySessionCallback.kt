package app.camera.reset

/**
 * The screen asked whether to keep the clips recorded in a gallery session: continue recording,
 * or cancel and drop them.
 */
interface GallerySessionCallback {
    fun onContinueTokenRecording()

    fun onCancelTokenRecording()
}
