/*
 * Refreshes the editor preview on the main thread. Unless the view model is busy, it then rebuilds
 * the applied-effects UI state from the editor state. It can also restart the track job on the IO
 * dispatcher, and it restores playback when the editor is not visible.
 */
package editor2

import androidx.lifecycle.viewModelScope
import core.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UiStateUpdater(
    val viewModel: EditorViewModel2,
) {
    suspend fun update(
        showProgress: Boolean,
        showHints: Boolean,
        scope: CoroutineScope,
    ) {
        // Main.immediate runs the refresh at once when already on the main thread, and it
        // completes before the state below is built.
        withContext(Dispatchers.Main.immediate) {
            viewModel.editorController.refreshPreview()
        }

        // While busy, the live UI state keeps its previous value, but the steps after this still
        // run.
        if (!viewModel.isBusy.get()) {
            val liveValue = viewModel.uiStateLive
            val editorData = viewModel.editorState
            liveValue.value = editorData.run {
                AppliedEffectsState(
                    trimVisible = hasTrimChanges(),
                    effectsVisible = hasEffectType6(),
                    toolsHidden = hasEffectType10(),
                    dismissOnSwipe = hasEffectType0(),
                    isMusicChipVisible = viewModel.audioEffects().isNotEmpty() || hasEffectType7(),
                    clearTextVisible = hasEffectType1(),
                    hasPendingChanges = hasEffectType2(),
                    hasCachedMusic = viewModel.isPreviewEnabled(),
                    effectDrawables = hasEffectType4(),
                    trimObject = hasObjectEffects() && !viewModel.hasSelectedEffects(),
                    undoRedoVisible = viewModel.hasSelectedEffects(),
                    closeHidden = viewModel.canPlayMusic(),
                )
            }
        }

        if (showProgress) {
            // Launched in viewModelScope, the restart is not awaited and is cancelled along with
            // the view model.
            viewModel.viewModelScope.launch(AppDispatchers.io) {
                viewModel.restartTrackJob()
            }
        }
        if (!viewModel.isEditorVisible) {
            viewModel.restorePlayback(showHints)
        }
    }
}
