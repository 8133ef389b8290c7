/*
 * Maps auto-cut track states for display. updateTrackSelection hands tracks to the view model,
 * while mapDownloaded rebuilds each state with a download flag and drops duplicates.
 */
package editor2

import app.autocut2.AutoCutRenderer
import app.autocut3.AutoCutBlankTransform
import app.autocut3.AutoCutTrackState

class TrackStateMapper(
    val viewModel: EditorViewModel2,
) {
    suspend fun updateTrackSelection(
        tracks: List<Any>,
        renderer: AutoCutRenderer,
    ) = viewModel.selectTracks(renderer, tracks)

    fun mapDownloaded(
        tracks: Iterable<AutoCutTrackState>,
        downloading: Boolean,
    ): List<AutoCutTrackState> {
        // Only states whose downloadingState is an AutoCutBlankTransform take the downloading
        // flag; the rest get false. Among states that resolve to the same file name, the first in
        // list order is kept.
        return tracks
            .map { track ->
                AutoCutTrackState(
                    downloadingState = track.downloadingState,
                    isDownloading = if (track.downloadingState is AutoCutBlankTransform) downloading else false,
                    autoCutTrack = track.autoCutTrack,
                )
            }
            // Tracks that resolve to the same stored file are kept once
            .distinctBy { track ->
                viewModel.autoCutController.loader.trackStorage.fileNames.fileName(
                    track.autoCutTrack.trackUrl,
                    track.autoCutTrack.trackId,
                )
            }
    }
}
