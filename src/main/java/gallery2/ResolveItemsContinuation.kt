package gallery2

import androidx.lifecycle.viewModelScope
import app.gallery.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fills in the missing album covers in the background and publishes the albums on the main thread.
 */
internal fun GalleryViewModel.loadAlbumCovers() {
    // Only albums without a cover are fetched. The shared list is replaced only when something
    // changed; the result is published on the main thread.
    viewModelScope.launch(Dispatchers.IO) {
        val albums = albumsList.map { album ->
            if (album.validationResult == null) {
                Album.withValidationResult(album, settingsRepository.checkStatus(album.sourceUri))
            } else {
                album
            }
        }

        if (albumsList != albums) {
            albumsList.replaceWith(albums)
        }

        withContext(Dispatchers.Main) {
            albumsState.value = albums
        }
    }
}
