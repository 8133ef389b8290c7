package app.captions

import app.editor2.UiFlowCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Block that forwards every state of the editor view model to the bottom sheet
 * for as long as the launching scope is active.
 */
internal fun collectEditorState(fragment: CaptionsBottomSheet): suspend CoroutineScope.() -> Unit = {
    fragment.viewModel.uiState.collect(UiFlowCollector(7, fragment))
}
