package app.camera.reset

/**
 * The screen asked, when a gallery session is left with clips, whether to drop them: the dialog's
 * discard button goes on leaving, its cancel button stays.
 */
interface GallerySessionCallback {
    /** Discard: the session's clips are dropped and the screen is left. */
    fun onContinueTokenRecording()

    /** Cancel: the screen stays with its clips. */
    fun onCancelTokenRecording()
}
