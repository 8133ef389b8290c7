package gallery2

import androidx.lifecycle.viewModelScope
import app.audio.mixer.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the albums for all media types in the background and publishes them on the main thread.
 */
internal fun GalleryViewModel.loadAlbums(allMediaTitle: String) {
    viewModelScope.launch(Dispatchers.IO) {
        val types = MediaType.values().toList()
        // Albums of every media type, sorted, are stored and published together on the main thread
        // so list and state match.
        val albums = mediaSource.getAlbums(allMediaTitle, types)
            .sortedWith(AlbumComparator())

        withContext(Dispatchers.Main) {
            albumsList.replaceWith(albums)
            albumsState.value = albums
            // The first album, all media, is shown until the user picks another one.
            if (selectedAlbum.value == null) {
                selectAlbum(albums.firstOrNull() ?: return@withContext)
            }
        }
    }
}
