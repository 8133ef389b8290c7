/*
 * Returns whatever the preferences' loadFilters gives, typed as Any.
 */
package app.editor2

class StateFlowCoroutine(private val viewModel: PhotoEditorViewModel) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.preferences.loadFilters()
}
