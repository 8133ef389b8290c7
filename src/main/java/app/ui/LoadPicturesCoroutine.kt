package app.ui

import app.effects.ui.OneTimeEvent
import errors.LoadCause
import files.getMimeType
import kotlinx.coroutines.coroutineScope
import mediatype.parseMediaType
import player.MediaType
import sources.MediaSources

class LoadPicturesCoroutine(private val host: VideoCreationViewModel) {

    suspend fun run() {
        val mediaTypes = host.selectedUris.associateWith { uri ->
            var mime = getMimeType(host.context, uri)
            // A URI without a resolvable MIME type is parsed as an empty string and is not
            // skipped.
            if (mime == null) {
                mime = ""
            }
            parseMediaType(mime)
        }
        val containsPicture = mediaTypes.values.contains(MediaType.PICTURE)
        // The warning is sent before any source is loaded.
        if (containsPicture) {
            host.events.send(OneTimeEvent(PictureWarning(0)))
        }
        val loaded = coroutineScope { host.loadSources(mediaTypes, containsPicture) }
        val sources = loaded.filterNotNull()
        // Null loads are dropped; creation fails only when no source loaded.
        val result: CreationState = if (sources.isEmpty()) {
            CreationFailed(LoadCause(1), false)
        } else {
            CreationReady(MediaSources(sources))
        }
        host.events.send(OneTimeEvent(result))
    }
}
