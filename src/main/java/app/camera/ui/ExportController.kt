package app.camera.ui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.capture.CheckableGalleryResource
import app.media.source.EmptySource
import app.media.source.ExposureController
import app.media.source.MediaSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The gallery items the camera offers (green-screen backgrounds, the gallery button's preview),
 * read through the gallery query on the IO dispatcher.
 */
class ExportController(
    @JvmField val mediaProvider: ExposureController,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** The gallery items read so far, with the selected one checked. */
    val resources = MutableLiveData<List<CheckableGalleryResource>>(emptyList())

    /** The "no background" entry, listed last; checked until a picture is picked. */
    @JvmField val emptySource = lazy { EmptySource() }

    @JvmField var selectedItem: MediaSource? = null

    val items: List<CheckableGalleryResource> get() = resources.value.orEmpty()

    /** Posts [items] with the selected item's uri checked, so SetSelectedItemAction's same items move the check. */
    fun updateItems(items: List<CheckableGalleryResource>) = resources.postValue(
        items.map { CheckableGalleryResource(it.data, it.data.sourceUri == selectedItem?.sourceUri, it.uncheckable) })

    /** Makes [item] the selected one and checks it in the list (SetSelectedItemAction). */
    suspend fun selectItem(item: MediaSource) =
        withContext(ioDispatcher, SetSelectedItemAction(this, item, null) as suspend CoroutineScope.() -> Unit)

    /** Lists the gallery's pictures, then [uris], then the empty entry (LoadGalleryItemsAction). */
    suspend fun loadItems(uris: List<Uri>) =
        withContext(ioDispatcher, LoadGalleryItemsAction(this, uris, null) as suspend CoroutineScope.() -> Unit)

    /** The newest usable video or image of the gallery, or null when it holds none. */
    suspend fun latestMediaUri(): Uri? = withContext(ioDispatcher) {
        mediaProvider.findLatestMediaUri()
    }

    /** Forgets what the query read, so the next read queries the gallery again; the listed items keep their checks until then. */
    fun clear() {
        mediaProvider.clear()
    }
}
