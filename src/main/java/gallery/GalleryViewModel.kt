package gallery

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.draft.FileChecker
import app.draft.FileStatusResolver
import app.gallery.Album
import app.gallery.ImageGalleryResource
import app.gallery2.MediaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The photo gallery's view model under the name its helpers use. */
typealias PhotoEditorGalleryViewModel = GalleryViewModel

/**
 * The photo editor's gallery: the albums of the device, the pictures of the chosen album and the
 * check of each picture's file, a batch at a time as the grid shows them.
 */
class GalleryViewModel(
    @JvmField val mediaRepository: MediaRepository,
    @JvmField val validator: FileChecker,
    @JvmField val mediaLoader: FileStatusResolver,
    application: Application
) : AndroidViewModel(application) {

    /** The albums, the parent "all media" album first. */
    @JvmField val allPictures = ArrayList<Album>()

    @JvmField val albumsLiveData = MutableLiveData<List<Album>>()

    @JvmField val selectedAlbum = MutableLiveData<Album>()

    /** Every picture of the device, newest first. */
    @JvmField val picturesLiveData = MutableLiveData<List<ImageGalleryResource>>()

    /** What the grid shows: Content with the pictures of the chosen album, or Empty. */
    @JvmField val content = MutableLiveData<GalleryState>()

    @JvmField var albumJob: Job? = null

    /** The pictures of the chosen album, with the results of the checks made so far. */
    val items = ArrayList<ImageGalleryResource>()

    /** How many unchecked pictures are checked at once. */
    var limit = 20

    val repository: MediaRepository
        get() = mediaRepository

    fun loadAlbums(allMediaTitle: String): Job = viewModelScope.launch(Dispatchers.IO) {
        searchItems(allMediaTitle)
    }

    /** Shows [album]'s pictures, then checks the first of them. */
    fun loadAlbum(album: Album): Job = viewModelScope.launch {
        @Suppress("UNCHECKED_CAST")
        val pictures = withContext(
            Dispatchers.IO,
            ReloadAlbumsCoroutine(this@GalleryViewModel, null) as suspend CoroutineScope.() -> List<ImageGalleryResource>
        )
        picturesLiveData.value = pictures
        items.clear()
        items.addAll(if (album.isParent) pictures else pictures.filter { it.album == album.title })
        content.value = if (items.isEmpty()) Empty.INSTANCE else Content(ArrayList(items), true)
        filterGallery(this, null)
    }

    /** Keeps the albums and, when none is chosen yet, chooses the first. */
    suspend fun appendPictures(albums: List<Album>) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main.immediate, AppendPicturesCoroutine(this, albums, null) as suspend CoroutineScope.() -> Unit)
        albumsLiveData.value = albums
    }

    fun setPictures(pictures: List<ImageGalleryResource>) {
        content.value = if (pictures.isEmpty()) Empty.INSTANCE else Content(ArrayList(pictures), false)
    }

    /** Checks each picture's file and shows the result in the grid. */
    suspend fun persistItems(batch: List<ImageGalleryResource>) {
        for (item in batch) {
            val checked = withContext(Dispatchers.IO) { item.withValidationResult(validator.check(item.sourceUri)) }
            val index = items.indexOfFirst { it.sourceUri == item.sourceUri }
            if (index >= 0) {
                items[index] = checked
            }
            updateSelectedItem(checked)
        }
    }
}
