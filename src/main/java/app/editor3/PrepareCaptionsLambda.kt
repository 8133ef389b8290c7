/*
 * Prepares the initial captions. The track count is taken from the current effects first. Then
 * EditorPreparationLambda runs in viewModelScope and is awaited. After that, an editor state
 * snapshot, the captions and the count go to captionsManager.prepare.
 */
package app.editor3

import android.util.Log
import androidx.lifecycle.viewModelScope
import effects.collectEffects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PrepareCaptionsLambda(
    private val host: EditorViewModel,
    private val captions: List<*>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Counted before preparation runs, so the count reflects only the effects that exist at
        // that moment.
        val trackCount = host.videoRepository.trackCount(host.effectsManager.collectEffects(true))
        // Captions are prepared only after the editor preparation has finished
        host.viewModelScope.async { EditorPreparationLambda(host)(this) }.await()
        Log.d("VEV2VM", "Prepare initial captions")
        host.captionsManager.prepare(
            host.viewModelScope,
            host.effectsManager.editorState.snapshot(),
            captions,
            trackCount
        )
    }
}
