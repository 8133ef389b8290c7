/*
 * Returns whatever the view model's items repository loads; nothing else.
 */
package app.editor2

class DelayedStepCoroutine(private val viewModel: PhotoEditorViewModel) {

    suspend fun run() = viewModel.itemsRepository.loadItems()
}
