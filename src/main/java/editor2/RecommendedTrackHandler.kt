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
    // This drops any earlier recommended track and any copy of this track. Every kept track is
    // reset to no transform.
    val playingTracks = (tracks as Iterable<AutoCutTrackState<*>>)
        .filter { !it.getAutoCutTrack().isRecommended && it.getAutoCutTrack().trackId != track.getId().toString() }
        .map { AutoCutTrackState(AutoCutNoneTransform, false, it.getAutoCutTrack()) }

    Log.d(
        "AutoCut",
        "Handle requested track in Recommended Sound = $track"
    )

    // durationMs is toMs minus fromMs; fromMs 5000 and toMs 20000 give 15000.
    val newTrack = AutoCutTrack(
        trackId = track.getId().toString(),
        title = track.getTitle(),
        subtitle = track.getSubtitle(),
        artist = track.getArtist() ?: "",
        sourcePath = track.getSourceUrl(),
        coverPath = track.getCoverUrl(),
        fromMs = track.getFromMs(),
        toMs = track.getToMs(),
        durationMs = track.getToMs() - track.getFromMs(),
        isRecommended = true
    )
    val newTrackState = AutoCutTrackState(AutoCutBlankTransform, false, newTrack)

    // The recommended track is always appended last, after the kept tracks.
    val updatedList = playingTracks + listOf(newTrackState)
    viewModel.autoCutTracksFlow.emit(updatedList)

    // The range event is raised before the music is applied.
    viewModel.rangeState = OneTimeEvent(true)

    viewModel.applyAutoCutMusic(
        track.getId().toString(),
        ViewFinder.toFile(track.getLocalUri())
    )
}
