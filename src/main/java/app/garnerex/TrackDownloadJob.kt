package app.garnerex

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.audio2.DurationTrackData
import audio.browser.Data2
import kotlinx.coroutines.launch

/**
 * The download that the V1 browser's StartDownloadingTrack2 asks for: the view model's fetcher saves the remote
 * track into the session's audio folder; then FinishDownloadingTrack hands on the track with its local copy, or
 * DefaultCategory tells of the failure (a network error).
 */
internal fun startTrackDownload(viewModel: MusicLibraryViewModel, track: DurationTrackData) {
    viewModel.viewModelScope.launch {
        val result = viewModel.musicConfig.fetch(track.uri, track.id.toString())
        val file = (result as? Data2<*>)?.data as? Uri
        viewModel.trackEvents.tryEmit(
            if (file == null) DefaultCategory.INSTANCE
            else FinishDownloadingTrack(DurationTrackData(track.id, track.title, file, track.durationMs, track.source,
                track.subtitle, track.fromMs, track.toMs))
        )
    }
}
