package callbacks

import app.media.source.MediaSource

/** Receives the checked gallery item that a preview was asked for. */
fun interface GalleryPreviewCallback {
    fun onPreviewLoaded(resource: MediaSource)
}
