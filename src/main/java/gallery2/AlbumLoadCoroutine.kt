/*
 * Loads one album's media on the dispatcher, merges it into currentResources, narrows it to the
 * album, may prepend a camera tile and posts the result to liveData; pickerState holds the album
 * last posted.
 */
package gallery2

import android.net.Uri
import app.draft.ImportStatus
import app.media.CameraLaunchMode as GalleryMode
import app.gallery.Album
import kotlinx.coroutines.withContext
import kotlin.collections.ArrayList
import app.gallery.GalleryResource
import app.gallery.ImageResource

internal suspend fun GalleryResourceLoader.loadAlbumResourcesInternal(
    album: Album,
    mediaType: MediaType,
    mode: GalleryMode
) {
    val newResources = withContext(dispatcher) { loadMediaItems(mediaType, mode = mode) }
    // Skips posting when neither the loaded list nor the album has changed.
    if (resourceList == newResources && pickerState == album) {
        return
    }
    resourceList = newResources
    val newUris = newResources.map { it.sourceUri }.toSet()
    pendingResources = currentResources.filterNot { newUris.contains(it.sourceUri) }

    // Gives the union of new and kept items minus those whose URI vanished, so items new to the
    // list come first in set order.
    currentResources = (resourceList.toSet()
        .minus(currentResources.toSet())
        .plus(currentResources.toSet())
        .plus(resourceList.toSet()) - pendingResources).toMutableList()

    val filtered = mutableListOf<GalleryResource>()

    if (album.isParent){
        filtered.addAll(currentResources)
    }else {
        filtered.addAll(currentResources.filter { it.album == album.title })
    }
    val needAddCamera =
        resourceStore.cameraEnabled
                && (pendingRequest == GalleryMode.ADD_TO_TRIMMER || pendingRequest == GalleryMode.ADD_TO_VIDEO_EDITING)

    if (needAddCamera) {
        filtered.add(
            0,
            ImageResource(
                Uri.EMPTY,
                "Camera",
                0,
                0,
                "Camera",
                ImportStatus.CAMERA
            )
        )
    }

    val currentList = filtered
    if (currentList.isEmpty()) {
        liveData.value = GalleryEmpty.INSTANCE
    } else {
        // isNewAlbum is read before pickerState is updated below, so the view scrolls to the top
        // only on an album switch.
        liveData.value = GalleryContent(
            ArrayList(currentList),
            pickerState != album,
        )
    }

    resolveVideoDurations(null)

    pickerState = album
}
