package editor2

import android.util.Log
import app.autocut2.AutoCutTrack
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect

class RecommendedSoundsLoader(
    val viewModel: EditorViewModel2,
) {
    /** The running load, if any (the overlay cancels it when the panel is discarded). */
    var loadingJob: kotlinx.coroutines.Job? = null

    suspend fun load() {
        val autoCutData = viewModel.autoCutController
        val storedThemes = autoCutData.sessionSource.autoCutThemes?.themes
            ?: emptyList()

        // With no stored themes the list is emitted empty, even when a track is selected in the
        // editor.
        if (storedThemes.isEmpty()) {
            Log.w("AutoCut", "No tracks available for Recommended Sounds", null)
            autoCutData.themesFlow.emit(emptyList())
            return
        }

        // Stored themes always start at zero, use their full duration and are not from the music library.
        val mutableTracks = storedThemes.map { theme ->
            AutoCutTrack(
                theme.trackId,
                theme.trackName,
                theme.subtitle,
                theme.trackArtist,
                theme.trackUrl,
                theme.trackCoverUrl,
                0L,
                theme.trackDuration,
                theme.trackDuration,
                false,
            )
        }.toMutableList()

        // Only the first music effect counts as the selected track.
        val selectedTrack = autoCutData.draftOptions.musicEffects.firstOrNull() as? EditorMusicEffect
        val selectedTrackId = selectedTrack?.uuid?.uuid?.toString() ?: ""
        val matchIndex = mutableTracks.indexOfFirst { it.trackId == selectedTrackId }

        // The track used in the editor goes to the top of the list
        if (matchIndex >= 0) {
            // The track is moved, not duplicated, so it appears once.
            val matched = mutableTracks.removeAt(matchIndex)
            mutableTracks.add(0, matched)
        } else if (selectedTrack != null) {
            val fallback = AutoCutTrack(
                selectedTrack.uuid.uuid.toString(),
                selectedTrack.sourceTitle,
                selectedTrack.subtitle,
                selectedTrack.sourceArtist ?: "",
                selectedTrack.sourceTrackUrl,
                selectedTrack.coverUrl,
                0L,
                selectedTrack.sourceDurationMs,
                selectedTrack.sourceDurationMs,
                true,
            )

            Log.d("AutoCut", "Put track to top = $fallback")

            mutableTracks.add(0, fallback)
        }

        // Example: themes A, B, C with B selected emit B, A, C; with an unstored D selected they
        // emit D, A, B, C.
        autoCutData.themesFlow.emit(mutableTracks)
    }
}
