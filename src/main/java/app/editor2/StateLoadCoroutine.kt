/*
 * Returns whatever the preferences' loadBackdrops gives, with its type inferred.
 */
package app.editor2

class StateLoadCoroutine(private val viewModel: PhotoEditorViewModel) : suspend () -> Any {
    override suspend fun invoke() = viewModel.preferences.loadBackdrops()
}
