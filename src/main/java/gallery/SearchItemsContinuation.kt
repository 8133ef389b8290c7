package gallery

import app.audio.mixer.MediaType
import app.gallery2.MediaStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import gallery2.AlbumComparator

/**
 * Queries the repository for all media types, sorts the results and hands them
 * over on the main dispatcher.
 */
internal suspend fun PhotoEditorGalleryViewModel.searchItems(query: String) {
    // Every media type is accepted, so the query does no type filtering.
    val acceptedTypes = MediaType.values().toList()
    // The cast throws ClassCastException when the repository is not a MediaStoreRepository.
    val searchResults = (this@searchItems.repository as MediaStoreRepository).getAlbums(query, acceptedTypes)
    val sortedItems = searchResults.sortedWith(AlbumComparator())
    
    withContext(Dispatchers.Main) {
        // The results are appended to the shown pictures, not swapped in for them.
        this@searchItems.appendPictures(sortedItems)
    }
}
