package app.camera3

/**
 * The screen that hosts the green-screen dialog: it loads the gallery previews the dialog shows,
 * opens the gallery and asks for the gallery permission.
 */
interface GreenScreenHost {
    val viewModel: CameraViewModel

    fun loadMediaPreview(range: IntRange)

    fun openGallery()

    fun requestGalleryPermission()
}
