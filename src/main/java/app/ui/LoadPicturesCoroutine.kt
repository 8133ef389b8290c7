/*
 * Classifies each chosen Uri as picture or video by MIME type, loads them, and posts one final
 * load state to the host.
 */
package app.ui

import android.net.Uri
import app.camera2.VideoRangeList
import app.effects.ui.OneTimeEvent
import app.files.getMimeType
import kotlinx.coroutines.coroutineScope
import player.MediaType

class LoadPicturesCoroutine(private val host: VideoCreationViewModel) {

    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val mediaTypes = (host.videos as List<Uri>).associateWith { uri ->
            var mime = uri.getMimeType(host.context)
            // A missing MIME type becomes empty, so that Uri counts as video.
            if (mime == null) {
                mime = ""
            }
            if (mime.startsWith("image/")) MediaType.PICTURE else MediaType.VIDEO
        }
        val containsPicture = mediaTypes.values.contains(MediaType.PICTURE)
        if (containsPicture) {
            host.loadingState.postValue(OneTimeEvent(InProgressState(0)))
        }
        // coroutineScope returns only after the loader's child work ends.
        val loaded = coroutineScope { SourcesLoader(host, mediaTypes, containsPicture).load() }
        val sources = loaded.filterNotNull()
        // No Uris, or only null results, yields failure.
        val result: LoadState = if (sources.isEmpty()) {
            FailureState(null, false)
        } else {
            SuccessState(VideoRangeList(sources))
        }
        host.loadingState.postValue(OneTimeEvent(result))
    }
}
