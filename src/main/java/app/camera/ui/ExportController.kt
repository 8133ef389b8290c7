package app.camera.ui

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.capture.CheckableGalleryResource
import app.media.source.ExposureController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The gallery items the camera offers (green-screen backgrounds, the gallery button's preview),
 * read through the gallery query on the IO dispatcher.
 */
class ExportController(
    private val mediaQuery: ExposureController,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** The gallery items read so far, with the selected one checked. */
    val resources = MutableLiveData<List<CheckableGalleryResource>>(emptyList())

    /** The newest usable video or image of the gallery, or null when it holds none. */
    suspend fun latestMediaUri(): Uri? = withContext(ioDispatcher) {
        mediaQuery.findLatestMediaUri()
    }

    /** Forgets what the query read, so the next read starts over. */
    fun clear() {
        mediaQuery.clear()
        resources.postValue(emptyList())
    }
}
