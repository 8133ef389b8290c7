/*
 * Rebuilds the auto-cut track list with the requested track, then raises a one-time range event
 * and applies the track's local file as auto-cut music. The other kept tracks are reset to the
 * none transform and false, and the new track is appended with a blank transform.
 */
package editor2

import android.util.Log
import app.autocut2.AutoCutTrack
import app.autocut3.AutoCutBlankTransform
import app.autocut3.AutoCutNoneTransform
import app.autocut3.AutoCutTrackState
import app.draft.TrackData
import app.effects.ui.OneTimeEvent
import views.ViewFinder

suspend fun recommendedTrackHandler(viewModel: EditorViewModel, track: TrackData) {
    val tracks = viewModel.autoCutTracksFlow.value
    // The cast is unchecked. Library tracks and any entry with the same id are dropped, so the
    // requested track appears only once, at the end.
    val playingTracks = (tracks as Iterable<AutoCutTrackState>)
        .filter { !it.autoCutTrack.isFromMusicLibrary && it.autoCutTrack.trackId != track.id.toString() }
        .map { AutoCutTrackState(AutoCutNoneTransform.INSTANCE, false, it.autoCutTrack) }

    Log.d(
        "AutoCut",
        "Handle requested track in Recommended Sound = $track"
    )

    // Duration is toMs minus fromMs, e.g. 5000 to 12000 gives 7000. A null artist becomes an empty
    // string.
    val newTrack = AutoCutTrack(
        track.id.toString(),
        track.title,
        track.subtitle,
        track.artist ?: "",
        track.sourceUrl,
        track.coverUrl,
        track.fromMs,
        track.toMs,
        track.toMs - track.fromMs,
        true
    )
    val newTrackState = AutoCutTrackState(AutoCutBlankTransform.INSTANCE, false, newTrack)

    val updatedList = playingTracks + listOf(newTrackState)
    viewModel.autoCutTracksFlow.emit(updatedList)

    viewModel.rangeState = OneTimeEvent(true)

    viewModel.applyAutoCutMusic(
        track.id.toString(),
        ViewFinder.toFile(track.localUri)
    )
}
