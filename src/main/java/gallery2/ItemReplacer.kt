/*
 * Swaps in one item matched by sourceUri and reposts the list with isNewAlbum false, so the grid
 * does not scroll; without content it posts an empty list.
 */
package gallery2

import kotlin.collections.ArrayList
import app.gallery.GalleryResource

internal suspend fun GalleryResourceLoader.replaceResourceInternal(item: GalleryResource) {
    val conentList =
        when (val state = liveData.value) {
            is GalleryContent -> state.items
            else -> emptyList()
        }
    val updatedItems =
        conentList.map { if (it.sourceUri == item.sourceUri) item else it }

    liveData.value = GalleryContent(
        ArrayList(updatedItems),
        false,
    )
}
