package camera

import android.net.Uri
import app.camera3.ApplyGalleryResourceTask
import app.camera3.CameraViewModel
import app.capture.CheckableGalleryResource
import app.media.ImageLoader
import app.media.source.PictureSource
import kotlinx.coroutines.CoroutineScope

/**
 * The picture picked in the gallery for the green screen: it is checked and, when readable,
 * becomes the background (ApplyGalleryResourceTask).
 */
class LoadGreenScreenTask(
    private val viewModel: CameraViewModel,
    private val uri: Uri,
    private val imageLoader: ImageLoader,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Not validated yet: checkGalleryResource sets the status.
        val resource = CheckableGalleryResource(PictureSource(uri, "", "", null), true, false)
        viewModel.selectedResource = resource
        ApplyGalleryResourceTask(viewModel, imageLoader, resource).invoke(scope)
    }
}
