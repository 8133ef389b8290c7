/*
 * Keeps the auto-cut track list in a state flow and sends update events through a shared flow.
 * refreshSounds clears the list before it emits the reset event.
 */
package autocut

import app.autocut2.AutoCutTrack
import app.autocut2.AutoCutTrackLoader
import app.autocut2.TracksReset
import app.editor7.EditorEffectsRepository
import session.EditorSessionSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class SoundsRepository(
    val draftOptions: EditorEffectsRepository,
    val sessionSource: EditorSessionSource,
    val loader: AutoCutTrackLoader,
) {
    var job: Job? = null
    val themesFlow: MutableStateFlow<List<AutoCutTrack>> = MutableStateFlow(emptyList())
    /**
     * This flow has no replay, so an event emitted while nothing collects is lost.
     */
    val updates = MutableSharedFlow<Any>()

    suspend fun refreshSounds() {
        themesFlow.emit(emptyList())
        // Tells subscribers that the track list was reset
        updates.emit(TracksReset)
    }
}
