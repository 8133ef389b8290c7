/*
 * Asks the track controller to download a mask for the effect's title, scoped to the view model.
 */
package editor2

import com.fenriro.sdk.core.effects.Effect
import views.ViewFinder

internal suspend fun effectTitleRenamer(viewModel: EditorViewModel, effect: Effect) {
    viewModel.trackController.downloadMask(
        title = effect.title,
        scope = ViewFinder.getViewModelScope(viewModel)
    )
}
