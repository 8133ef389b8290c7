/*
 * Resolves a gallery content URI into a media resource and applies it as the green-screen effect.
 * The steps run in a fixed order: query the resource, load its video details, prepare it in the
 * camera repository, activate the effect handler, then apply the details through the callback.
 */
package app.camera3

import android.content.ContentResolver
import android.net.Uri
import android.util.Log

internal class ResolveGalleryUriCoroutine(
    private val viewModel: CameraViewModel,
    private val uri: Uri,
    private val callback: ResourceCallback
) {

    suspend fun invokeSuspend() {
        val repository = viewModel.galleryRepository

        if (uri.scheme != ContentResolver.SCHEME_CONTENT) {
            throw IllegalArgumentException(
                "Wrong uri scheme passed to convert " +
                        "into SimpleGalleryResource"
            )
        }

        val context = repository.context

        // An unknown type becomes "", so it falls to the empty projection below.
        val type = context.contentResolver.getType(uri) ?: ""

        val projection = when (MediaType.Companion.fromString(type)) {
            MediaType.IMAGE -> MediaQuery.Image
            MediaType.VIDEO -> MediaQuery.Video
            else -> emptyArray()
        }

        // Only the first row is read. A null cursor or a cursor with no rows yields EmptySource.
        val resource = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) cursor.toImageItem() else null
        } ?: EmptySource()

        val obtainedResource = viewModel.loadVideoDetails(resource, callback)

        Log.d(
            "GreenScreenDialog",
            "Obtained green screen resource = $obtainedResource"
        )

        viewModel.cameraRepository.prepareResource(obtainedResource)

        viewModel.effectHandler.setActive(true)
        viewModel.applyVideoDetails(obtainedResource, callback)
    }
}
