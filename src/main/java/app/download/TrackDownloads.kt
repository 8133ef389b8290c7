package app.download

import android.net.Uri
import app.audio2.AudioSource
import app.audio2.DurationTrackData
import audio.browser.BrowserFetcher
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure

/**
 * Downloads the track behind [uri] into the session's audio folder as `<trackId>.mp3`: the file's
 * uri, or the browser error that stopped it.
 */
@Suppress("UNCHECKED_CAST")
suspend fun BrowserFetcher.downloadTrack(uri: Uri, trackId: String): ContentResult<Uri> =
    fetch(uri, trackId) as ContentResult<Uri>

/**
 * Downloads [item] under [key]: [onLoading] runs before the download starts, [onLoaded] with its
 * result.
 */
suspend fun BrowserFetcher.downloadTrack(
    item: DurationTrackData,
    key: String,
    onLoading: () -> Unit,
    onLoaded: (ContentResult<Uri>) -> Unit
) {
    onLoading()
    onLoaded(downloadTrack(item.uri, key))
}

/**
 * Makes [item] playable from a file: a remote track is downloaded first, a local one is used as
 * it is. [onLoading] gets the track with its file uri, [onLoaded] the error when it can't be had.
 */
suspend fun BrowserFetcher.prepareTrack(
    item: AudioSource,
    onLoading: (AudioSource) -> Any?,
    onLoaded: (Any) -> Any?
) {
    if (item.trackSource != 2) { // 1 is LOCAL, 2 REMOTE
        onLoading(item)
        return
    }
    when (val result = downloadTrack(item.uri, item.id)) {
        is Data2 -> onLoading(item.withUri(result.data))
        is Failure -> onLoaded(result.exception)
    }
}

/** The same track, played from [uri]. */
fun AudioSource.withUri(uri: Uri): AudioSource = AudioSource(
    id, title, uri, durationMs, subtitle, imageUrl, isFavorite, trackSource, fromMs, toMs, sourceUrl,
    artistId, moods, styles, genres, validationResult
)
